package app.volley;

import app.image.ImageCache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.c_2;
import com.ixvevel.np.android.volley.j_2;

public class VolleyRequestHelper {

    private final ImageCache imageCache;
    private final j_2 requestQueue;
    private final String oemValue;
    private final String defaultTag;

    public VolleyRequestHelper(Context context, ImageCache imageCache, j_2 requestQueue, String defaultTag) {
        this.imageCache = imageCache;
        this.requestQueue = requestQueue;
        // Read once here and set on every request passed to submit.
        this.oemValue = context.getString(StringResources.oem_value);
        this.defaultTag = defaultTag;
    }

    public void loadDefault() {
        cancelByTag(this.defaultTag);
    }

    public void cancelByTag(String tag) {
        requestQueue.d(tag);
    }

    public void removeRequest(Request<?> request) {
        requestQueue.e(request);
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    public boolean isCached(String url) {
        // Returns false for a null or empty url, or a null queue, without touching the queue.
        return !TextUtils.isEmpty(url) && requestQueue != null ? requestQueue.g().c(url) : false;
    }


    public void submit(Request<?> request) {

        // This value is the network class from NetworkMonitor.
        int cacheSize = VolleyCacheManager.getInstance().getSize();
        c_2 retryPolicy;
        // Retry timing depends on the current network class
        switch (cacheSize) {
            case 1:
            case 4:
                retryPolicy = new c_2(5000, 2, 3.0F);
                break;
            case 2:
                retryPolicy = new c_2(10000, 2, 3.0F);
                break;
            case 3:
                retryPolicy = new c_2(20000, 1, 3.0F);
                break;
            default:
                retryPolicy = new c_2(10000, 2, 2.0F);
        }

        request.setRetryPolicy(retryPolicy);
        request.setOemValue(this.oemValue);

        // Only untagged requests get defaultTag, so a tag set by the caller is kept.
        if (request.getTag() == null) {
            request.setTag(defaultTag);
        }

        requestQueue.a(request);
    }


}
