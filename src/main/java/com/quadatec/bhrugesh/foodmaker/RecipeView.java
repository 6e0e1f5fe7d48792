package com.quadatec.bhrugesh.foodmaker;

import android.database.Cursor;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * YouTubePlayerView has to be hosted in a YouTubeBaseActivity, so this screen cannot extend
 * AppCompatActivity like the others.
 */
public class RecipeView extends YouTubeBaseActivity {

    DbHelper obj;
    String ins, link, uid;
    YouTubePlayerView youTubePlayerView;
    YouTubePlayer.OnInitializedListener onInitializedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_view);

        obj = new DbHelper(this);

        TextView instructions = findViewById(R.id.textView3); //displays instructions of the selected recipe
        instructions.setMovementMethod(new ScrollingMovementMethod());  //used to scroll the long text of instruction
        TextView uploader = findViewById(R.id.textView9);  //displays uploader-id of the selected recipe
        String rname = getIntent().getStringExtra("rname");  //get data passed using intent (from Listview activity)
        // Column 0 is expected to hold the instructions, column 1 the video id and column 2 the
        // uploader id.
        Cursor getdata = obj.youtube(rname);  //obtain the instructions, player link and uploader id of the selected recipe using its recipe name
        if(getdata.getCount() == 0)
        {
            Toast.makeText(getApplicationContext(), "Error, could not find recipe.", Toast.LENGTH_SHORT).show();
        }
        else {
            // When several rows share the recipe name, the loop leaves the values of the last row.
            while (getdata.moveToNext()) {
                ins = getdata.getString(0);  // the recipe instructions
                link = getdata.getString(1);  // to store the youtube link of the recipe
                uid = getdata.getString(2);  // the recipe's uploader id
            }
            instructions.setText(ins);  // to display the recipe instructions
            // append keeps the label text from the layout and adds the id after a space.
            uploader.append(" " + uid);  // to display the recipe's uploader id

            youTubePlayerView = findViewById(R.id.Youtube);  // view the youtube video of the selected recipe
            onInitializedListener = new YouTubePlayer.OnInitializedListener() {  // initialize the youtube player
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    // link holds the bare video id stored by EnterRecipe. cueVideo loads it
                    // without starting playback.
                    youTubePlayer.cueVideo(link);   //cue the video via the link of the video
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            };
            // The player is initialized only when a recipe row was found. With no row, the view is
            // never initialized.
            youTubePlayerView.initialize(ApiKey.api_key, onInitializedListener);  //youtube api key
        }
        getdata.close();
    }
}
