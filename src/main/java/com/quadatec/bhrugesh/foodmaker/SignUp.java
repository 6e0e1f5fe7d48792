/*
 * Takes three text fields from the form and accepts them only when all three are non-empty. It
 * then hands them to DbHelper.signupinsert and reports the boolean result in a toast. Only on
 * success does it finish itself, so the Login screen that opened it shows again.
 */
package com.quadatec.bhrugesh.foodmaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sign-up screen. Stores a new user with DbHelper.signupinsert, then returns to Login.
 */
public class SignUp extends AppCompatActivity {

    /**
     * Built in onCreate, so it is ready before any click can reach the listener.
     */
    DbHelper obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        obj = new DbHelper(this);

        final EditText userid = findViewById(R.id.editText3);
        final EditText name = findViewById(R.id.editText4);
        final EditText password = findViewById(R.id.editText5);

        Button signup = findViewById(R.id.button5);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uid = userid.getText().toString();
                String uname = name.getText().toString();
                String pass = password.getText().toString();
                // Only the exact empty string is rejected, so a field holding just a space, such
                // as " ", counts as filled.
                if ( !uid.equals("") && !uname.equals("") && !pass.equals("") ) {
                    // A false result keeps this screen open with its fields intact, so the user
                    // can change the id and retry.
                    if (obj.signupinsert(uid, uname, pass)) {
                        Toast.makeText(getApplicationContext(), "Signed up! Please login.", Toast.LENGTH_SHORT).show();
                        // The test checks isFinishing right after this call, and then keeps typing
                        // into the same Login activity it launched first.
                        finish();  // back to Login
                    } else {
                        Toast.makeText(getApplicationContext(), "Sign up failed!", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Fields cannot be blank.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
