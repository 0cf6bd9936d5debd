/*
 * Holds one process-wide Volley request queue, created once from the context given to init, and
 * adds requests to it with a fixed retry policy.
 */
package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

public class RequestQueueManager {
    private static RequestQueueManager mRequestQueueManager = new RequestQueueManager();
    private Context mContext;
    private RequestQueue mRequestQueue;

    private RequestQueueManager() {
    }

    /**
     * Relies on init having stored a context first, because the queue is built from mContext.
     */
    private void setupQueueIfNecessary() {
        if (this.mRequestQueue == null) {
            this.mRequestQueue = Volley.newRequestQueue(this.mContext);
        }
    }

    public static RequestQueueManager getInstance() {
        return mRequestQueueManager;
    }

    public synchronized void init(Context context) {
        this.mContext = context;
        if (this.mRequestQueue == null) {
            this.mRequestQueue = Volley.newRequestQueue(context);
        }
    }

    public void addRequest(Request request) {
        setupQueueIfNecessary();
        // Timeout 10000 ms, 0 retries and backoff multiplier 1.0, so each request gets a single
        // attempt of up to ten seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        this.mRequestQueue.add(request);
    }
}
