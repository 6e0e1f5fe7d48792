// Stand-in for the YouTube Android Player API, which no registry here serves: only what RecipeView uses.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in: plays nothing. It keeps the key it was initialised with as its tag and shows the id of the
 * video it was asked to cue, so one can see which video would play.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        setTag(developerKey);
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                setText("Cued video: " + videoId);
            }
        }, false);
    }
}
