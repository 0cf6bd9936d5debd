package player;

import android.view.ViewGroup;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the start of a video through its caching proxy url, so that playback later reads those
 * bytes from the cache. One background thread reads the videos one after another. Also readies
 * the container a player is put in.
 */
public final class Ad {

    private static final int PRELOAD_BYTES = 512 * 1024;

    private static final ExecutorService loader = Executors.newSingleThreadExecutor();

    private Ad() {
    }

    /**
     * Does nothing when disabled or without a url. A failed read is only logged.
     */
    public static void preload(final String proxyUrl, boolean enabled) {
        if (!enabled || proxyUrl == null || proxyUrl.isEmpty()) {
            return;
        }
        loader.execute(() -> read(proxyUrl));
    }

    /**
     * Empties a player container before its first video, so the new player becomes its only child.
     */
    public static void prepareContainer(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    private static void read(String proxyUrl) {
        int total = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while (total < PRELOAD_BYTES && (read = in.read(buffer)) != -1) {
                    total += read;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
