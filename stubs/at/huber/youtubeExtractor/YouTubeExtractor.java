// Stand-in for the YouTube extractor library. Instead of parsing YouTube's pages it asks the
// stand-in server (setting "youtubeExtractor.url", default http://localhost:8080/) for
// "stream?id=ID", which answers with the stream's URL, or 404 for an unknown id.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private static final int ITAG_MP4_360P = 18;
    private String videoId;

    public YouTubeExtractor(Context context) {
    }

    /**
     * This stub ignores both flags, while the real extractor uses them to decide whether DASH and
     * WebM formats are included.
     */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        execute(youtubeLink);
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... links) {
        videoId = links[0].substring(links[0].lastIndexOf('=') + 1);
        try {
            String server = System.getProperty("youtubeExtractor.url", "http://localhost:8080/");
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "stream?id=" + URLEncoder.encode(videoId, "UTF-8")).openConnection();
            if (connection.getResponseCode() != 200) return null;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) body.write(buffer, 0, read);
            }
            String url = body.toString("UTF-8").trim();
            SparseArray<YtFile> files = new SparseArray<>();
            // This stub returns only itag 18, while the real library returns every format it
            // finds.
            files.put(ITAG_MP4_360P, new YtFile(new Format(ITAG_MP4_360P, url.substring(url.lastIndexOf('.') + 1)), url));
            return files;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(files, new VideoMeta(videoId));
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
