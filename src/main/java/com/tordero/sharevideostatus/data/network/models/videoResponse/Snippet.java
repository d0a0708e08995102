package com.tordero.sharevideostatus.data.network.models.videoResponse;

import java.util.Date;

/**
 * A video's title, publish date and thumbnails; publishedAt is ISO 8601 in the JSON.
 */
public class Snippet {
    private Date publishedAt;
    private String title;
    private Thumbnails thumbnails;

    public Date getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
