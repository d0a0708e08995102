package com.tordero.sharevideostatus.data.network.models.videoResponse;

import java.util.List;

/**
 * A page of the YouTube Data API v3 search answer.
 */
public class SearchResult {
    private String etag;
    private String nextPageToken;
    private List<Item> items;

    public String getEtag() {
        return etag;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
