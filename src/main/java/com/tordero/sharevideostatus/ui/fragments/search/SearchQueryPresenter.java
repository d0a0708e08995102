/*
 * Defines what the search screen asks of its presenter: paged searches, related videos, a
 * download, cancelling requests and a plain-text video search.
 */
package com.tordero.sharevideostatus.ui.fragments.search;

import at.huber.youtubeExtractor.YtFile;

public interface SearchQueryPresenter {
     void search(String query, String maxResults, String part, String key,String nextToken);
     void getRelatedVideos(String videoId, String maxResults, String part, String key,String nextPageToken);
     void downloadVideo(YtFile ytFile, String title);
     void dismissRequest();
     void searchVideo(String query);
}
