// Stand-in for the YouTube Android Player API, which no registry here serves: only what RecipeView uses.
package com.google.android.youtube.player;

import android.app.Activity;

/** Stand-in: the activity that hosts a YouTubePlayerView; a plain Activity. */
public class YouTubeBaseActivity extends Activity {
}
