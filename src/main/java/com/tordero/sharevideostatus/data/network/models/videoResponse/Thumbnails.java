package com.tordero.sharevideostatus.data.network.models.videoResponse;

public class Thumbnails {
    private Thumbnail medium;
    private Thumbnail high;

    public Thumbnail getMedium() {
        return medium;
    }

    public Thumbnail getHigh() {
        return high;
    }
}
