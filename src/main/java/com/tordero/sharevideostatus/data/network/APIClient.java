package com.tordero.sharevideostatus.data.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The base URLs are the settings "sharevideostatus.statusApiUrl" and
 * "sharevideostatus.youtubeApiUrl" (system properties), read on each call so that a run can point
 * them at a server on this machine.
 */
public class APIClient {
    /**
     * The first commit does not name the status API's host: set the setting to it.
     */
    private static final String STATUS_API_URL = "https://status-api.invalid/";
    private static final String YOUTUBE_API_URL = "https://www.googleapis.com/youtube/v3/";

    public static Retrofit getClient() {
        return build(System.getProperty("sharevideostatus.statusApiUrl", STATUS_API_URL));
    }

    public static Retrofit getExtraClient() {
        return build(System.getProperty("sharevideostatus.youtubeApiUrl", YOUTUBE_API_URL));
    }

    /**
     * Callbacks run on the main thread, where the screens handle them.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(MAIN_THREAD).build();
    }
}
