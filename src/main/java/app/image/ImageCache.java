package app.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.RequestQueue;
import com.ixvevel.np.android.volley.VolleyResponse;

/**
 * Loads images through a request queue and keeps the decoded bitmaps in a memory cache, keyed by
 * url and size.
 */
public class ImageCache {

    /**
     * Turns off the cross-fade of images that replace a shown one.
     */
    public static boolean transitionsDisabled;

    /**
     * The memory cache of decoded bitmaps.
     */
    public interface ImageCacheListener {
        Bitmap get(String key);

        void put(String key, Bitmap bitmap);

        void clear();
    }

    private final RequestQueue queue;
    private final ImageCacheListener memoryCache;

    public ImageCache(RequestQueue queue, ImageCacheListener memoryCache) {
        this.queue = queue;
        this.memoryCache = memoryCache;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public ImageCacheListener getMemoryCache() {
        return memoryCache;
    }

    /**
     * Cancels the image requests of this cache that are still running.
     */
    public void shutdown() {
        queue.cancelAll(this);
    }

    /**
     * The bitmap of url at this size when the memory cache holds it, else null.
     */
    public Bitmap getCached(String url, int maxWidth, int maxHeight) {
        return memoryCache.get(cacheKey(url, maxWidth, maxHeight));
    }

    /**
     * Fetches url decoded to fit maxWidth x maxHeight (0 for the natural size), with the given
     * cache type of the request; the bitmap goes into the memory cache before the listener
     * gets it.
     */
    public Request<Bitmap> load(final String url, final int maxWidth, final int maxHeight,
            ImageView.ScaleType scaleType, int cacheType,
            final VolleyResponse.ResponseListener<Bitmap> listener,
            VolleyResponse.ErrorListener errorListener) {
        ImageRequest request = new ImageRequest(url, new VolleyResponse.ResponseListener<Bitmap>() {
            @Override
            public void onResponse(VolleyResponse<Bitmap> response, Bitmap bitmap) {
                if (bitmap != null) {
                    memoryCache.put(cacheKey(url, maxWidth, maxHeight), bitmap);
                }
                listener.onResponse(response, bitmap);
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, errorListener, false,
                Color.TRANSPARENT);
        request.setCacheType(cacheType);
        request.setTag(this);
        queue.add(request);
        return request;
    }

    private static String cacheKey(String url, int maxWidth, int maxHeight) {
        return "#W" + maxWidth + "#H" + maxHeight + url;
    }
}
