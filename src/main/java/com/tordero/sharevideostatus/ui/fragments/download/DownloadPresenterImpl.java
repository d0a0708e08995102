/*
 * Connects a download view to a SearchQueryInteractorImpl. downloadVideo passes this presenter to
 * the interactor as the listener. The presenter's callbacks then forward success and error to the
 * view unchanged. Each presenter creates its own interactor when it is constructed.
 */
package com.tordero.sharevideostatus.ui.fragments.download;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.ui.fragments.search.SearchQueryInteractorImpl;

public class DownloadPresenterImpl implements DownloadPresenter, OnDownloadListener {

    private final DownloadMVP downloadMVP;
    private final SearchQueryInteractorImpl searchQueryInteractor = new SearchQueryInteractorImpl();

    public DownloadPresenterImpl(DownloadMVP downloadMVP) {
        this.downloadMVP = downloadMVP;
    }

    @Override
    public void downloadVideo(YtFile ytFile, String title) {
        searchQueryInteractor.downloadVideo(ytFile, title, this);
    }

    @Override
    public void cancelRequest() {
        searchQueryInteractor.dismissReq();
    }

    @Override
    public void onDownloadSuccessfully(YtFile ytFile) {
        downloadMVP.onDownloadSuccessfully(ytFile);
    }

    @Override
    public void onError(String status) {
        downloadMVP.onError(status);
    }
}
