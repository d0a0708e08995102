/*
 * Callbacks that deliver keyed search results, node API results, error messages and a resolved
 * YtFile for download.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;

public interface SearchMVP {
    void onSearchResponse(SearchResult body);

    void onError(String msg);

    void onSearchVideoResponse(RootObject body);

    void onDownloadSuccessfully(YtFile uri);
}
