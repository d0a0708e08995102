// Stand-in for the YouTube extractor library: what is known of the extracted video.
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String videoId;

    public VideoMeta(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
