package com.tordero.sharevideostatus.data.network.models.videoResponse;

public class Id {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
