// Stand-in for the YouTube Android Player API, which no registry here serves: only what RecipeView uses.
package com.google.android.youtube.player;

/** Stand-in: a video player that can be told which video to cue. */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
