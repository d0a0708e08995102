package com.tordero.sharevideostatus.data.network.models.videoResponse;

public class Item {
    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
