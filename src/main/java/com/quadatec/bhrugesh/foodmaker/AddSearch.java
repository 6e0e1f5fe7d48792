/*
 * A menu screen that routes each of its five buttons to another screen. The Add route is the only
 * one that forwards the logged-in id, which it reads once from the starting intent; the other four
 * launch their screens through open with no extras.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Menu after login. Adding a recipe carries the logged-in id ("uid") forward to AddRecipe.
 */
public class AddSearch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_search);

        // Read once here and captured by the Add listener. If the starting intent has no "uid"
        // extra this is null, and null is forwarded.
        final String uid = getIntent().getStringExtra("uid");

        Button add = findViewById(R.id.AddButton);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent1 = new Intent(getApplicationContext(), AddRecipe.class);
                // AddRecipe passes this id on to EnterRecipe, which stores it as the recipe's
                // uploader.
                mIntent1.putExtra("uid", uid);
                startActivity(mIntent1);
            }
        });

        open(R.id.SearchButton, VegetableSelection.class);
        open(R.id.AllButton, AllRecipes.class);
        open(R.id.DeleteButton, DeleteRecipe.class);
        open(R.id.HelpButton, Help.class);
    }

    /**
     * Binds one button to start the given screen with a bare intent that carries no extras, so
     * these screens never see the uid.
     */
    private void open(int buttonId, final Class<?> screen) {
        Button button = findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }
}
