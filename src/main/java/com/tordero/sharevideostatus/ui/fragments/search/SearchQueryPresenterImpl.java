/*
 * Connects the search view to the network interactor. Each request method forwards its arguments
 * to the interactor and passes this presenter as the listener. Each listener callback then hands
 * the result or error text to the SearchMVP view unchanged. Retrofit runs its callbacks on the
 * main thread, so search results reach the view there.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;

public class SearchQueryPresenterImpl implements SearchQueryPresenter, OnResponseListener {
    /**
     * View that receives each forwarded callback; it is fixed for the presenter's lifetime.
     */
    private final SearchMVP searchMVP;
    /**
     * Each presenter has its own interactor, so dismissRequest only affects calls made through
     * this instance.
     */
    private final SearchQueryInteractorImpl searchQueryInteractor = new SearchQueryInteractorImpl();


    public SearchQueryPresenterImpl(SearchMVP searchMVP) {
        this.searchMVP = searchMVP;
    }

    @Override
    public void search(String query, String maxResults, String part, String key,String nextToken) {
        searchQueryInteractor.searchQuery(query, maxResults, part, key,nextToken, this);
    }

    @Override
    public void getRelatedVideos(String videoId, String maxResults, String part, String key, String nextPageToken) {
        searchQueryInteractor.getRelatedVideos(videoId, maxResults, part, key,nextPageToken, this);
    }

    @Override
    public void downloadVideo(YtFile ytFile, String title) {

    }

    @Override
    public void dismissRequest() {
        searchQueryInteractor.dismissReq();
    }

    @Override
    public void searchVideo(String query) {
   searchQueryInteractor.searchVideo(query,this);
    }

    @Override
    public void onSearchResponse(SearchResult body) {
        searchMVP.onSearchResponse(body);
    }

    @Override
    public void onError(String message) {
        // Receives NO_INTERNET, QUOTA_EXCEED or a retry text from the interactor and passes it on
        // as is.
        this.searchMVP.onError(message);
    }

    @Override
    public void onDownloadSuccessfully(YtFile ytFile) {
        searchMVP.onDownloadSuccessfully(ytFile);
    }

    @Override
    public void onSearchVideoResponse(RootObject body) {
        searchMVP.onSearchVideoResponse(body);
    }

}
