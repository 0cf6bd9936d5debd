/*
 * Front end for one request queue and its image cache. Before adding a request to the queue,
 * submit attaches a retry policy chosen from the current network class, plus the OEM string read
 * from resources at construction. It also sets the default tag when the request has none. The
 * other methods cancel, remove or look up entries in the same queue.
 */
package app.volley;

import app.image.ImageCache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.DefaultRetryPolicy;
import com.ixvevel.np.android.volley.RequestQueue;

public class VolleyRequestHelper {

    private final ImageCache imageCache;
    private final RequestQueue requestQueue;
    private final String oemValue;
    private final String defaultTag;

    public VolleyRequestHelper(Context context, ImageCache imageCache, RequestQueue requestQueue, String defaultTag) {
        this.imageCache = imageCache;
        this.requestQueue = requestQueue;
        this.oemValue = context.getString(StringResources.oem_value);
        this.defaultTag = defaultTag;
    }

    public void loadDefault() {
        // Cancels requests tagged with defaultTag, which includes every submitted request that had
        // no tag of its own.
        cancelByTag(this.defaultTag);
    }

    public void cancelByTag(String tag) {
        requestQueue.cancelAll(tag);
    }

    public void removeRequest(Request<?> request) {
        requestQueue.remove(request);
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    public boolean isCached(String url) {
        // A null or empty url, or a null queue, gives false without touching the cache.
        return !TextUtils.isEmpty(url) && requestQueue != null ? requestQueue.getCache().contains(url) : false;
    }


    /**
     * The cached response stored under a request's cache key, null when there is none.
     */
    public Cache.Entry getCacheEntry(String key) {
        return requestQueue != null ? requestQueue.getCache().get(key) : null;
    }

    public void submit(Request<?> request) {

        int cacheSize = VolleyCacheManager.getInstance().getSize();
        DefaultRetryPolicy retryPolicy;
        // Retry timing depends on the current network class
        switch (cacheSize) {
            case 1:
            case 4:
                retryPolicy = new DefaultRetryPolicy(5000, 2, 3.0F);
                break;
            case 2:
                retryPolicy = new DefaultRetryPolicy(10000, 2, 3.0F);
                break;
            case 3:
                retryPolicy = new DefaultRetryPolicy(20000, 1, 3.0F);
                break;
            default:
                retryPolicy = new DefaultRetryPolicy(10000, 2, 2.0F);
        }

        request.setRetryPolicy(retryPolicy);
        request.setOemValue(this.oemValue);

        if (request.getTag() == null) {
            request.setTag(defaultTag);
        }

        requestQueue.add(request);
    }


}
