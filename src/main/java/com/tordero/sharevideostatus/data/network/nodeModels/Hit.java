package com.tordero.sharevideostatus.data.network.nodeModels;

import com.google.gson.annotations.SerializedName;

/**
 * One stored video: its YouTube id and, under _source, its YouTube snippet.
 */
public class Hit {
    @SerializedName("_id")
    private String id;
    @SerializedName("_source")
    private Source source;

    public String getId() {
        return id;
    }

    public Source getSource() {
        return source;
    }
}
