/*
 * Support-library fragment that implements the SearchMVP callbacks with empty bodies. Subclasses
 * override only the search, video, error or download results they handle. Any callback a subclass
 * does not override is silently ignored.
 */
package com.tordero.sharevideostatus.ui.fragments.base;

import android.support.v4.app.Fragment;

import at.huber.youtubeExtractor.YtFile;

import com.tordero.sharevideostatus.data.network.models.videoResponse.SearchResult;
import com.tordero.sharevideostatus.data.network.nodeModels.RootObject;
import com.tordero.sharevideostatus.ui.fragments.search.SearchMVP;

public class BaseFragment extends Fragment implements SearchMVP {
    public BaseFragment() {
    }

    @Override
    public void onSearchResponse(SearchResult body) {

    }

    @Override
    public void onSearchVideoResponse(RootObject body) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onDownloadSuccessfully(YtFile ytFile) {

    }

}
