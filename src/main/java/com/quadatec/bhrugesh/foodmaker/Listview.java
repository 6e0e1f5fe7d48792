/*
 * Lists the recipe names that match one to four vegetables received in the "key" extra, and opens
 * the recipe the user taps. onCreate reads that list and uses its size to pick the DbHelper query
 * taking the same number of names. It copies the first column of every cursor row into recipelist
 * and binds that list to the ListView through an ArrayAdapter. When the query returns no rows, a
 * toast is shown and the list stays empty. Tapping a row sends its text as "rname" to RecipeView.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Listview extends AppCompatActivity {

    DbHelper obj;
    ArrayList<String> veglist = new ArrayList<>();
    ArrayList<String> recipelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        obj = new DbHelper(this);

        final ListView options = findViewById(R.id.optionslist);
        veglist = getIntent().getStringArrayListExtra("key");  //veglist = list of selected vegetables
        // The size picks the query. VegetableSelection starts this screen only with 1 to 4 names;
        // any other size skips every branch, so no adapter is set.
        int num = veglist.size();
        if(num == 1)  //if only one vegetable is selected
        {
            String vegname = veglist.get(0);
            // The first column of each returned row is taken as a recipe name in the loop below.
            Cursor data = obj.displaylist1(vegname);  //list of recipes containing the selected vegetable
            // With zero rows no adapter is set, so the list shows nothing and no row can be
            // clicked.
            if(data.getCount() == 0)
            {
                Toast.makeText(getApplicationContext(), "Sorry, could not find any recipe.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                recipelist.clear();
                // Inserting at i while i counts up from 0 appends in cursor order, e.g. rows A
                // then B give [A, B].
                int i = 0;
                while (data.moveToNext()) {
                    recipelist.add(i, data.getString(0));  //recipelist = list of recipes containing selected vegetables
                    i++;
                }
                // This ArrayAdapter constructor needs the row layout to be a single TextView, and
                // the cast in onItemClick relies on the same thing.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout, recipelist);
                options.setAdapter(adapter);
            }
            data.close();  //used to free the resources held by cursor
        }
        else if(num == 2)  //if two vegetables are selected
        {
            String vegname1 = veglist.get(0);
            String vegname2 = veglist.get(1);
            // Names reach the query in the order they were tapped in VegetableSelection, e.g.
            // Tomato then Carrot gives displaylist2("Tomato", "Carrot").
            Cursor data = obj.displaylist2(vegname1, vegname2);
            if(data.getCount() == 0)
            {
                Toast.makeText(getApplicationContext(), "Sorry, could not find any recipe.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                recipelist.clear();
                int i = 0;
                while (data.moveToNext()) {
                    recipelist.add(i, data.getString(0));
                    i++;
                }
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout, recipelist);
                options.setAdapter(adapter);
            }
            data.close();
        }
        else if(num == 3)  //if three vegetables are selected
        {
            String vegname1 = veglist.get(0);
            String vegname2 = veglist.get(1);
            String vegname3 = veglist.get(2);
            // Fills the list the same way as the one-vegetable branch, using three names.
            Cursor data = obj.displaylist3(vegname1, vegname2, vegname3);
            if(data.getCount() == 0)
            {
                Toast.makeText(getApplicationContext(), "Sorry, could not find any recipe.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                recipelist.clear();
                int i = 0;
                while (data.moveToNext()) {
                    recipelist.add(i, data.getString(0));
                    i++;
                }
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout, recipelist);
                options.setAdapter(adapter);
            }
            data.close();
        }
        else if(num == 4)  //if four vegetables are selected
        {
            String vegname1 = veglist.get(0);
            String vegname2 = veglist.get(1);
            String vegname3 = veglist.get(2);
            String vegname4 = veglist.get(3);
            // Fills the list the same way as the one-vegetable branch, using four names.
            Cursor data = obj.displaylist4(vegname1, vegname2, vegname3, vegname4);
            if(data.getCount() == 0)
            {
                Toast.makeText(getApplicationContext(), "Sorry, could not find any recipe.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                recipelist.clear();
                int i = 0;
                while (data.moveToNext()) {
                    recipelist.add(i, data.getString(0));
                    i++;
                }
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.layout, recipelist);
                options.setAdapter(adapter);
            }
            data.close();
        }

        //using intent to send the clicked recipe name to the RecipeView activity screen
        options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the row's displayed text instead of recipelist.get(i); both hold the same
                // name.
                String selectedFromList = ((TextView) view).getText().toString();  //store the clicked listview's recipe name to a variable
                Intent mIntent1 = new Intent(getApplicationContext(), RecipeView.class);
                // Only the recipe name is sent, and no uid; RecipeView looks up everything else
                // from this name.
                mIntent1.putExtra("rname", selectedFromList);  //pass the variable to RecipeView activity
                startActivity(mIntent1);

            }
        });
    }
}
