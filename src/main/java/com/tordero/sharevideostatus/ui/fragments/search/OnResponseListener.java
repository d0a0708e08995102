/*
 * Receives search and download outcomes: a SearchResult, a RootObject, an error status, or a
 * downloaded YtFile.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;

public interface OnResponseListener {
    void onSearchResponse(SearchResult body);

    void onSearchVideoResponse(RootObject body);

    void onError(String status);

    void onDownloadSuccessfully(YtFile ytFile);
}
