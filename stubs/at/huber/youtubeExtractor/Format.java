// Stand-in for the YouTube extractor library: a stream's format.
package at.huber.youtubeExtractor;

public class Format {
    private final int itag;
    private final String ext;

    public Format(int itag, String ext) {
        this.itag = itag;
        this.ext = ext;
    }

    public int getItag() {
        return itag;
    }

    public String getExt() {
        return ext;
    }
}
