// Stand-in for the YouTube Android Player API, which no registry here serves: only what RecipeView uses.
package com.google.android.youtube.player;

/** Stand-in: why a player could not be initialised. The stand-in player never fails. */
public enum YouTubeInitializationResult {
}
