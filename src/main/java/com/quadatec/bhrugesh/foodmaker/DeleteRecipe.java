/*
 * Lists every recipe name and deletes the tapped one after the user confirms in a dialog. Del
 * shows the dialog, and its Delete button calls DbHelper.delete. On success, refresh reloads the
 * names from displayall into the same recipelist and resets the list's adapter. Cancel closes the
 * dialog and changes nothing.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.DialogInterface;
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

public class DeleteRecipe extends AppCompatActivity {

    DbHelper obj;
    /**
     * Shared by onCreate and refresh, which clear it before refilling it, so old names never
     * linger in it.
     */
    ArrayList<String> recipelist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_recipe);

        obj=new DbHelper(this);

        final ListView allist=findViewById(R.id.Deletelist);

        Cursor c=obj.displayall();

        if(c.getCount()==0)
            Toast.makeText(getApplicationContext(),"Sorry, could not find any recipe.",Toast.LENGTH_SHORT).show();

        else{
            recipelist.clear();
            while(c.moveToNext()){
                recipelist.add(c.getString(0));
            }

            allist.setAdapter(new ArrayAdapter(DeleteRecipe.this,R.layout.layout,recipelist));
        }
        c.close();

        allist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String selected=((TextView)view).getText().toString();
                // The name shown on the row is what gets passed, so deleting removes every saved
                // recipe that shares that name.
                Del(selected);
            }
        });
    }

    /**
     * rname is final so the Delete button's listener can still use it after Del has returned.
     */
    public void Del(final String rname){

        AlertDialog.Builder builder = new AlertDialog.Builder(DeleteRecipe.this);

        builder.setMessage("Are you sure you want to delete this recipe ?");
        builder.setTitle("Warning!");

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(obj.delete(rname)){
                    Toast.makeText(getApplicationContext(),"Deleted successfully!",Toast.LENGTH_SHORT).show();
                    // Runs only after a successful delete; after a failure, the list keeps showing
                    // the same names.
                    refresh();
                }
                else
                    Toast.makeText(getApplicationContext(),"Error while deleting!",Toast.LENGTH_SHORT).show();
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

    public void refresh() {
        final ListView allist = findViewById(R.id.Deletelist);
        allist.setAdapter(null);  // so the last deleted recipe does not stay on the list

        Cursor c = obj.displayall();

        // When the last recipe has been deleted, the adapter stays null, and this toast accounts
        // for the empty list.
        if (c.getCount() == 0)
            Toast.makeText(getApplicationContext(), "Sorry, could not find any recipe.", Toast.LENGTH_SHORT).show();

        else {
            recipelist.clear();
            while (c.moveToNext()) {
                recipelist.add(c.getString(0));
            }

            allist.setAdapter(new ArrayAdapter(DeleteRecipe.this, R.layout.layout, recipelist));
        }
        c.close();
    }
}
