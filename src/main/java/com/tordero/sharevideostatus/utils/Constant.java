package com.tordero.sharevideostatus.utils;

/**
 * Keys and texts shared by the screens. The API keys are placeholders that the stand-in server
 * knows; release builds put real keys here.
 */
public class Constant {
    public static final int DAY_MODE = 0;
    public static final String VIDEO_SEARCH_KEY = "video-search-key";
    public static final String YOUTUBE_KEY = "youtube-key";
    public static final String YOUTUBE_KEY_2 = "youtube-key-2";
    public static final String QUOTA_EXCEED = "Daily Limit Exceeded";
    public static final String NO_INTERNET = "No Internet Connection\nPlease check your connection, pull to refresh";
}
