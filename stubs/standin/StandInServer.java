// Stand-in for the servers the app talks to, which can't be reached from here: the status API
// (prod/getVideos, prod/getLyrics), the YouTube Data API v3 search (youtube/v3/search), the stream
// that the YouTube extractor stand-in resolves (stream?id=ID), and the video files and thumbnails.
// JDK only; every answer is made from the data file videos.tsv beside it.
// Run: java stubs/standin/StandInServer.java PORT [DAILY_QUOTA_PER_KEY]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StandInServer {
    private final List<String[]> videos = new ArrayList<>(); // id, category, publishedAt, title
    private final Set<String> keys = new HashSet<>();
    private final Map<String, Integer> requestsToday = new HashMap<>();
    private final int dailyQuota;
    private LocalDate today = LocalDate.now();
    private HttpServer server;

    public StandInServer(Path data, int dailyQuota) throws IOException {
        this.dailyQuota = dailyQuota;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields[0].equals("key")) keys.add(fields[1]);
            if (fields[0].equals("video")) videos.add(Arrays.copyOfRange(fields, 1, 5));
        }
        videos.sort((a, b) -> b[2].compareTo(a[2]));
    }

    /** Starts on port (0 for any free one) of 127.0.0.1 and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/prod/", this::status);
        server.createContext("/youtube/v3/search", this::search);
        server.createContext("/stream", this::stream);
        server.createContext("/videos/", this::video);
        server.createContext("/thumbs/", this::thumbnail);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bytes served as the video file of id. */
    public static byte[] videoBytes(String id) {
        StringBuilder content = new StringBuilder();
        while (content.length() < 32 * 1024) content.append("stand-in video ").append(id).append('\n');
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void status(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String category = path.equals("/prod/getVideos") ? "videos" : path.equals("/prod/getLyrics") ? "lyrics" : null;
        if (category == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String hits = videos.stream().filter(v -> v[1].equals(category))
                .map(v -> "{\"_id\":\"" + v[0] + "\",\"_source\":{\"snippet\":" + snippet(exchange, v) + "}}")
                .collect(Collectors.joining(","));
        json(exchange, 200, "{\"hits\":{\"hits\":[" + hits + "]}}");
    }

    private synchronized void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String key = query.get("key");
        if (key == null || !keys.contains(key)) {
            json(exchange, 400, error("API key not valid. Please pass a valid API key."));
            return;
        }
        if (!LocalDate.now().equals(today)) {
            today = LocalDate.now();
            requestsToday.clear();
        }
        // Each search call adds 1 to the key's count, whereas YouTube charges 100 quota units per
        // search call; the counts here also reset when the machine's local date changes, unlike
        // YouTube, whose quota resets at midnight Pacific time.
        if (requestsToday.merge(key, 1, Integer::sum) > dailyQuota) {
            json(exchange, 403, error("Daily Limit Exceeded"));
            return;
        }
        List<String[]> found;
        String related = query.get("relatedToVideoId");
        if (related != null) {
            found = !known(related) ? List.of() : videos.stream().filter(v -> !v[0].equals(related)).collect(Collectors.toList());
        } else {
            List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase().split("\\s+"));
            // A video matches only if its title holds every whitespace-separated word of q, and an
            // empty q matches all; YouTube instead ranks results by relevance rather than
            // filtering on exact words.
            found = videos.stream().filter(v -> Arrays.asList(v[3].toLowerCase().split("\\s+")).containsAll(words)
                    || words.equals(List.of(""))).collect(Collectors.toList());
        }
        int from, max;
        try {
            // The page token here is just the start index into the results, for example 5 after a
            // first page of 5, where YouTube's page tokens are opaque strings.
            from = Integer.parseInt(query.getOrDefault("pageToken", "").isEmpty() ? "0" : query.get("pageToken"));
            max = Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5")));
        } catch (NumberFormatException e) {
            json(exchange, 400, error("Invalid value"));
            return;
        }
        int to = Math.min(found.size(), from + max);
        String items = found.subList(Math.min(from, to), to).stream()
                .map(v -> "{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"" + v[0] + "\"},\"snippet\":" + snippet(exchange, v) + "}")
                .collect(Collectors.joining(","));
        json(exchange, 200, "{\"etag\":\"" + Integer.toHexString((exchange.getRequestURI() + "").hashCode()) + "\","
                + (to < found.size() ? "\"nextPageToken\":\"" + to + "\"," : "")
                + "\"pageInfo\":{\"totalResults\":" + found.size() + "},\"items\":[" + items + "]}");
    }

    private void stream(HttpExchange exchange) throws IOException {
        String id = query(exchange).get("id");
        if (!known(id)) {
            send(exchange, 404, "text/plain", "No stream for this id".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "text/plain", (base(exchange) + "/videos/" + id + ".mp4").getBytes(StandardCharsets.UTF_8));
    }

    private void video(HttpExchange exchange) throws IOException {
        String id = name(exchange, ".mp4");
        if (!known(id)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "video/mp4", videoBytes(id));
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name(exchange, ".png").hashCode() & 0xFFFFFF);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 18; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private boolean known(String id) {
        return videos.stream().anyMatch(v -> v[0].equals(id));
    }

    private static String snippet(HttpExchange exchange, String[] video) {
        String thumb = "{\"url\":\"" + base(exchange) + "/thumbs/" + video[0] + ".png\"}";
        return "{\"publishedAt\":\"" + video[2] + "\",\"title\":\"" + video[3].replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"thumbnails\":{\"medium\":" + thumb + ",\"high\":" + thumb + "}}";
    }

    private static String error(String message) {
        return "{\"error\":{\"message\":\"" + message + "\"}}";
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static String name(HttpExchange exchange, String extension) {
        String path = exchange.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1).replace(extension, "");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void json(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int quota = args.length > 1 ? Integer.parseInt(args[1]) : 10000;
        int port = new StandInServer(Paths.get("stubs/standin/videos.tsv"), quota).start(Integer.parseInt(args[0]));
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }
}
