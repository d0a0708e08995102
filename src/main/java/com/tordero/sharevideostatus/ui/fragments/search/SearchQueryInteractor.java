/*
 * Network work behind the search screen: keyed search and related videos with page size, part, key
 * and page token, status fetch by id, download and dismissReq.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.ui.fragments.download.OnDownloadListener;

public interface SearchQueryInteractor {
    /**
     * Results go to the listener passed in rather than being returned.
     */
    void searchQuery(String query, String maxResults, String part, String key, String nextPageToken, OnResponseListener listener);

    void getRelatedVideos(String videoId, String maxResults, String part, String key, String nextPageToken, OnResponseListener listener);
    void downloadVideo(YtFile ytFile, String title, OnDownloadListener listener);

    void dismissReq();

    void searchVideo(String videoID, OnResponseListener listener);
}
