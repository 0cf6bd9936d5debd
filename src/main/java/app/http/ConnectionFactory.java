package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens GET connections, following redirects itself so that a redirect from http to https (or
 * back) is followed too.
 */
public final class ConnectionFactory {
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 10000;

    private ConnectionFactory() {
    }

    /**
     * Connects to url and returns the connection of the final response, or null when more than
     * MAX_REDIRECTS redirects follow one another. redirectCount is the number already followed.
     */
    public static HttpURLConnection openConnection(String url, int redirectCount) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod("GET");
        conn.setInstanceFollowRedirects(false);
        int code = conn.getResponseCode();
        if (code >= 300 && code < 400) {
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            if (location == null || redirectCount >= MAX_REDIRECTS) {
                return null;
            }
            return openConnection(new URL(new URL(url), location).toString(), redirectCount + 1);
        }
        return conn;
    }
}
