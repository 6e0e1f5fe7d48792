/*
 * Shows the help screen from the activity_help layout and holds no state or logic of its own.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
