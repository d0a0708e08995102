package com.tordero.sharevideostatus.data.network.models.videoResponse;

public class Thumbnail {
    private String url;

    public String getUrl() {
        return url;
    }
}
