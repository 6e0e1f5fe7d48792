/*
 * Checks a user id and password with DbHelper.login. When the returned cursor has at least one
 * row, it opens AddSearch and passes the id as "uid". Blank input is rejected before any query
 * runs, and a second button opens SignUp.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Login extends AppCompatActivity {

    DbHelper obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        obj = new DbHelper(this);

        final EditText userid = findViewById(R.id.editText);
        final EditText password = findViewById(R.id.editText2);

        Button login = findViewById(R.id.button4);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String uid = userid.getText().toString();
                String pass = password.getText().toString();
                // Only exactly empty strings count as blank, so a value made of spaces still goes
                // to the query.
                if ( !uid.equals("") && !pass.equals("") ) {
                    Cursor getdata = obj.login(uid, pass);  // check if the entered user id and password match with any existing record
                    // Any row at all counts as a match; the contents of the row are never read.
                    if (getdata.getCount() == 0) {
                        Toast.makeText(getApplicationContext(), "Incorrect Loginid or Password!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Login Successfull!", Toast.LENGTH_SHORT).show();
                        Intent mIntent1 = new Intent(getApplicationContext(), AddSearch.class);
                        mIntent1.putExtra("uid", uid);  //this is used to pass the logged-in user_id to next activity
                        // This screen is not finished, so pressing Back in AddSearch returns here.
                        startActivity(mIntent1);
                    }
                    // Runs on both the match and no-match paths, after the count has been read.
                    getdata.close();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Fields cannot be blank.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button signup = findViewById(R.id.button3);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SignUp gets no extras.
                startActivity(new Intent(getApplicationContext(), SignUp.class));
            }
        });
    }
}
