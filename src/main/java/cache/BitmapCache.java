package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The ad views' bitmaps in memory, by url: an eighth of the heap, the least recently used dropped
 * first.
 */
public final class BitmapCache {
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private BitmapCache() {
    }

    public static Bitmap get(String url) {
        return url != null ? CACHE.get(url) : null;
    }

    public static void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            CACHE.put(url, bitmap);
        }
    }
}
