/*
 * Stand-in for the YouTube Android Player API's failure reasons, which is not served here: the
 * stand-in player never fails, so it names none.
 */
package com.google.android.youtube.player;

/**
 * No values, unlike the real enum.
 */
public enum YouTubeInitializationResult {
}
