/*
 * Collects applaud entries per id and posts them as one JSON array to a caller-given URL. Callers
 * record entries with putCount, and sendApplauds turns the map into the body through buildPayload.
 * addToQueue then hands the request to a network helper and empties the map straight away. Success
 * and error callbacks only log. Separately, getRequestQueue lazily builds an image loader over an
 * uncached request queue and a bitmap cache.
 */
package app.feed;

import app.image.JsonArrayRequest;
import app.lifecycle.BaseComponent;
import app.lifecycle.NetworkComponent;
import app.logging2.RemoteLogger;
import app.queue.RequestQueues;
import app.ui.ApplaudEntry;
import app.ui.BitmapLruCache;
import app.volley.VolleyRequestHelper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplaudManager extends BaseComponent {
    /**
     * Pending entries keyed by id; putCount with an existing key replaces its entry. buildPayload
     * reads this map, getApplaudCount looks entries up in it, and addToQueue empties it.
     */
    private final HashMap<String, ApplaudEntry> applaudCounts = new HashMap<>();
    private ImageLoader requestQueue;
    private BitmapLruCache diskCache;

    public ApplaudManager(Context context) {
        super(context);
    }

    public static ApplaudManager fromContext(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getAnalyticsManager();
    }

    /**
     * Makes one object per map entry, e.g. key "a" with count 3 gives
     * {"id":"a","type":…,"count":3}. An entry whose put throws JSONException is logged and left
     * out, so the other entries are still sent.
     */
    private JSONArray buildPayload() {
        JSONArray array = new JSONArray();
        JSONObject obj;
        for (Map.Entry<String, ApplaudEntry> entry : applaudCounts.entrySet()) {
            try {
                obj = new JSONObject();
                obj.put("id", entry.getKey());
                obj.put("type", entry.getValue().getType());
                obj.put("count", entry.getValue().getCount());
                array.put(obj);
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            }
        }
        return array;
    }

    private static void onSendSuccess(VolleyResponse response, JSONArray payload) {
        RemoteLogger.debug("GVMApplaudManager", payload.toString());
    }

    private static void onSendError(VolleyError error) {
        RemoteLogger.debug("GVMApplaudManager", "Applaud Hit Error");
        RemoteLogger.printException(error);
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    public void sendApplauds(String apiHit) {
        // A null or empty URL returns before the payload is built, so pending counts are kept for
        // a later call.
        if (TextUtils.isEmpty(apiHit)) {
            return;
        }

        try {
            JSONArray payload = buildPayload();
            // With nothing pending, no request is sent and nothing is cleared.
            if (payload.length() <= 0) {
                return;
            }

            Request<JSONArray> request = new JsonArrayRequest(Request.Method.POST, apiHit, payload,
                    (res, obj) -> onSendSuccess(res, obj),
                    error -> onSendError(error));

            request.setCacheType(1);
            addToQueue(context, request);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    // Pending counts are dropped once the request has been queued.
    private void addToQueue(Context context, Request<?> request) {
        // Returning here skips both the submit and the clear, so the counts stay pending.
        if (context == null || request == null) {
            return;
        }
        VolleyRequestHelper helper = NetworkComponent.networkFactoryFor(context.getApplicationContext())
                .createMainLoader("applaud");

        request.setCacheType(1);
        helper.submit(request);
        // Any entries recorded after this point belong to the next batch, and a later error
        // response does not put the cleared entries back.
        applaudCounts.clear();
    }

    /**
     * Returns 0 both for ids never recorded and for ids already sent, since sending clears the
     * map.
     */
    public int getApplaudCount(String key) {
        if (applaudCounts.containsKey(key)) {
            return applaudCounts.get(key).getCount();
        }
        return 0;
    }

    public ImageLoader getRequestQueue() {
        // Built only on the first call and reused afterwards, so the cache and queue are shared by
        // every caller.
        if (requestQueue == null) {
            com.android.volley.Network network = RequestQueues.createNetwork(context);
            // Size argument is 10 * 1024 * 1024 = 10,485,760.
            diskCache = new BitmapLruCache(10 * 1024 * 1024);
            // NoCache keeps the queue from storing responses, so bitmaps are kept only through the
            // cache handed to the ImageLoader.
            RequestQueue queue = new RequestQueue(new NoCache(), network);
            // The queue is started before the loader is made, so the loader's requests are
            // dispatched.
            queue.start();
            requestQueue = new ImageLoader(queue, diskCache);
        }
        return requestQueue;
    }

    public void putCount(String key, ApplaudEntry count) {
        applaudCounts.put(key, count);
    }
}
