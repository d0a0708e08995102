package com.tordero.sharevideostatus.ui.fragments.search;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.ui.fragments.download.OnDownloadListener;

/**
 * Network operations behind search.
 */
public interface SearchQueryInteractor {
    /**
     * Results and failures arrive through listener, not as a return value.
     */
    void searchQuery(String query, String maxResult, String type, String key, String nextpagetoken, OnResponseListener listener);

    void getRelatedVideos(String videoId, String maxResult, String type, String key, String nextpagetoken, OnResponseListener listener);
    void downloadVideo(YtFile url, String filename, OnDownloadListener listener);

    /**
     * Ends pending requests.
     */
    void dismissReq();

    void searchVideo(String videoID, OnResponseListener listener);
}
