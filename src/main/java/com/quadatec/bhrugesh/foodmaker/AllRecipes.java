/*
 * Lists every saved recipe name and, when there is more than one, suggests one at random in a
 * dialog. The names come from DbHelper.displayall. For the suggestion, a random Id is drawn
 * between the table's smallest and largest Id and looked up with DbHelper.random. Tapping a list
 * row or the dialog's View button opens RecipeView with the recipe name under "rname".
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class AllRecipes extends AppCompatActivity {

    DbHelper obj;
    ArrayList<String> recipelist=new ArrayList<>();
    /**
     * max and min hold the Id range, and ran holds the drawn Id.
     */
    int max,min,ran;
    /**
     * Keeps the chosen name so the dialog's View listener can read it after onCreate returns.
     */
    String suggest="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_recipes);

        obj=new DbHelper(this);

        final ListView allist=findViewById(R.id.Alllist);

        Cursor c=obj.displayall();

        if(c.getCount()==0)
            Toast.makeText(getApplicationContext(),"Sorry, could not find any recipe.",Toast.LENGTH_SHORT).show();

        else {
            recipelist.clear();
            while (c.moveToNext()) {
                recipelist.add(c.getString(0));
            }

            allist.setAdapter(new ArrayAdapter(AllRecipes.this, R.layout.layout, recipelist));

            // With exactly one recipe, the list is still filled but no suggestion dialog is shown.
            if(recipelist.size()!=1){
            Cursor c2=obj.max();
                while(c2.moveToNext()){
                    max=c2.getInt(0);
                }
            c2.close();

            Cursor c3=obj.min();
                while(c3.moveToNext()){
                    min=c3.getInt(0);
                }
            c3.close();

            Random r = new Random();
            do {  // ids of deleted recipes match no row, so draw again until one does
            // nextInt(max - min + 1) gives 0 to max - min, so adding min yields any Id from min to
            // max inclusive. For example, with min 3 and max 7 it is nextInt(5) + 3, which is one
            // of 3 to 7.
            ran=r.nextInt(max - min + 1) + min;

            Cursor c4=obj.random(ran);
                while(c4.moveToNext()){
                    suggest=c4.getString(0);
                }
            c4.close();
            } while(suggest.equals(""));

                AlertDialog.Builder builder = new AlertDialog.Builder(AllRecipes.this);

                builder.setMessage("Would you like to make "+suggest+" today ?");
                builder.setTitle("Suggestion");

                builder.setPositiveButton("View", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(getApplicationContext(), RecipeView.class);
                        i.putExtra("rname", suggest);
                        startActivity(i);
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Do nothing
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        c.close();

        allist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's text is the recipe name, so each row built from R.layout.layout must
                // be a TextView for this cast.
                String selected=((TextView)view).getText().toString();
                Intent i=new Intent(getApplicationContext(),RecipeView.class);
                i.putExtra("rname",selected);
                startActivity(i);
            }
        });
    }
}
