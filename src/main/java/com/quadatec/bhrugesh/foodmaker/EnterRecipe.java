package com.quadatec.bhrugesh.foodmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Screen where a user registers a recipe for the vegetables picked earlier. It reads the user id
 * from the "uid" extra and the vegetable names from the "key" extra.
 */
public class EnterRecipe extends AppCompatActivity {

    EditText ed7, ed8, ed10, ed11;
    DbHelper obj;
    ArrayList<String> veglist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_recipe);

        // get the passed data from the previous intent
        String uid = getIntent().getStringExtra("uid");

        obj = new DbHelper(this);

        // The size of this list decides which insertrecipe method runs below. Only 1 to 4 names
        // lead to an insert, and the name-joining step needs at least one.
        veglist = getIntent().getStringArrayListExtra("key");  //veglist contains all the selected vegetables
        ed8 = findViewById(R.id.editText8);   //used to show all the selected vegetables to the user
        int num = veglist.size();   //number of selected vegetables
        StringBuilder str = new StringBuilder();
        for(int k=0; k<num;k++)
        {
            str.append(veglist.get(k)+ ", ");  //append all vegetables in a string with a comma followed by space
        }
        // For ["Carrot", "Potato"] the builder holds "Carrot, Potato, " (16 chars). Index 14 is
        // the last comma, so the result is "Carrot, Potato " with the trailing space kept.
        str.deleteCharAt(str.length()-2);  //deleting the last comma
        ed8.setText(str);

        ed7 = findViewById(R.id.editText7);   // store the typed recipe name
        ed10 = findViewById(R.id.editText10);  //store the typed recipe's instructions
        ed11 = findViewById(R.id.editText11);  //store the typed youtube link of the recipe's video

        Button register = findViewById(R.id.button7);   //successfully registers the recipe
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String rname = ed7.getText().toString();
                String ins = ed10.getText().toString();
                String link1 = ed11.getText().toString();
                // Only truly empty strings are rejected. Whitespace-only input counts as filled.
                if( !rname.equals("") && !ins.equals("") && !link1.equals("") ) {  //if all the entered fields are filled by the user
                    String link;  //this variable is used to remove 'http://youtu.be' from the entered link, if typed
                    // The link is reduced to the part after a marker, and that bare value is what
                    // gets stored and later handed to the player.
                    if(link1.contains("v="))  //once the if block is executed we have the link in the required format
                    {
                        link = link1.substring( link1.indexOf("v=")+2 );  //eg. https://www.youtube.com/watch?v=BTC6-Gqz-as
                    }                                                    // here the code returns BTC6-Gqz-as to store in the database
                    else
                    {
                        // When there is no '/' either, lastIndexOf gives -1, so the whole input is
                        // kept unchanged.
                        link = link1.substring( link1.lastIndexOf("/")+1 );  //eg. http://youtu.be/BTC6-Gqz-as
                    }
                    link = link.replaceAll("[&?#].*", "");  // drop what follows the id, such as "&t=10s" or "?si=..."
                    // A list size outside 1 to 4 matches no branch, so nothing is inserted and no
                    // message is shown.
                    if (num == 1) {  //if user selected only one vegetable-recipe combination
                        String vegname1 = veglist.get(0);
                        boolean insert = obj.insertrecipe1(rname, vegname1, ins, link, uid);  //insert the values to the appropriate table in the database
                        if (insert == true) {
                            Toast.makeText(getApplicationContext(), "Recipe registered!", Toast.LENGTH_SHORT).show();
                            // clear() runs only after a successful insert. After a failed insert
                            // the fields stay filled so the user can try again.
                            clear();  // to clear all the fields after successfull registration
                        }
                        else
                            Toast.makeText(getApplicationContext(), "Recipe register error!", Toast.LENGTH_SHORT).show();
                    }
                    else if (num == 2) {  //if user selected only two vegetables-recipe combination
                        String vegname1 = veglist.get(0);
                        String vegname2 = veglist.get(1);
                        boolean insert = obj.insertrecipe2(rname, vegname1, vegname2, ins, link, uid);
                        if (insert == true) {
                            Toast.makeText(getApplicationContext(), "Recipe registered!", Toast.LENGTH_SHORT).show();
                            clear();
                        }
                        else
                            Toast.makeText(getApplicationContext(), "Recipe register error!", Toast.LENGTH_SHORT).show();
                    }
                    else if (num ==3) { //if user selected only three vegetables-recipe combination
                        String vegname1 = veglist.get(0);
                        String vegname2 = veglist.get(1);
                        String vegname3 = veglist.get(2);
                        boolean insert = obj.insertrecipe3(rname, vegname1, vegname2, vegname3, ins, link, uid);
                        if (insert == true) {
                            Toast.makeText(getApplicationContext(), "Recipe registered!", Toast.LENGTH_SHORT).show();
                            clear();
                        }
                        else
                            Toast.makeText(getApplicationContext(), "Recipe register error!", Toast.LENGTH_SHORT).show();
                    }
                    else if (num ==4) { //if user selected only four vegetables-recipe combination
                        String vegname1 = veglist.get(0);
                        String vegname2 = veglist.get(1);
                        String vegname3 = veglist.get(2);
                        String vegname4 = veglist.get(3);
                        boolean insert = obj.insertrecipe4(rname, vegname1, vegname2, vegname3, vegname4, ins, link, uid);
                        if (insert == true) {
                            Toast.makeText(getApplicationContext(), "Recipe registered!", Toast.LENGTH_SHORT).show();
                            clear();
                        }
                        else
                            Toast.makeText(getApplicationContext(), "Recipe register error!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    Toast.makeText(getApplicationContext(), "Fields cannot be blank.", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Empties all four fields, then starts AddSearch with the logged-in "uid". This screen is not finished,
     * so it stays on the back stack.
     */
    public void clear()  //used to clear the data fields in the activity and go to the AddSearch screen
    {
        ed7.setText("");
        ed8.setText("");
        ed10.setText("");
        ed11.setText("");
        Intent mIntent1 = new Intent(getApplicationContext(), AddSearch.class);
        mIntent1.putExtra("uid", getIntent().getStringExtra("uid"));
        startActivity(mIntent1);
    }
}
