package com.tordero.sharevideostatus.data.network.nodeModels;

import com.tordero.sharevideostatus.data.network.models.videoResponse.Snippet;

public class Source {
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }
}
