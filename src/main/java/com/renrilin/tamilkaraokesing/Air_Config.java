/*
 * Holds shared static values: a developer key, a video code, and the currently selected video id,
 * title and language.
 */
package com.renrilin.tamilkaraokesing;

public class Air_Config {
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    public static final String YOUTUBE_VIDEO_CODE = "WaiWj2hVcfI";
    public static String youtubeid = null;
    public static String youtubename;
    public static int lang;
}
