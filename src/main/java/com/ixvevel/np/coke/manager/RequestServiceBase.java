/*
 * Keeps a per-url queue of tracking payloads in a private SharedPreferences file, each url key
 * mapped to a JSON array string, and drains it when the service starts. queue appends under LOCK;
 * onStartCommand runs sendQueued on a worker thread under SEND_LOCK, so two starts never send at
 * once, then stops by startId. Subclasses do the posting and report success, and only on success
 * are the sent entries removed.
 */
package com.ixvevel.np.coke.manager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the tracking requests queued per url, on a worker thread: one payload alone, several as a
 * batch. Delivered payloads leave the queue; the rest wait for the next start.
 */
public abstract class RequestServiceBase extends Service {

    private static final String QUEUE = "coke_requests";
    private static final Object LOCK = new Object();
    /**
     * Serialises whole send passes, while LOCK only guards each read-modify-write of the
     * preferences, so queue calls are not blocked while a post is in progress.
     */
    private static final Object SEND_LOCK = new Object();

    protected boolean useGzip = true;

    protected abstract boolean postPayload(String payload, String url);

    protected abstract boolean postBatch(List<String> payloads, String url);

    public static void queue(Context context, String url, String payload) {
        synchronized (LOCK) {
            SharedPreferences prefs = context.getSharedPreferences(QUEUE, Context.MODE_PRIVATE);
            JSONArray payloads = read(prefs, url);
            payloads.put(payload);
            prefs.edit().putString(url, payloads.toString()).commit();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SEND_LOCK) {
                    sendQueued();
                }
                // stopSelf with this startId does not stop the service if a later start has
                // arrived since, so that start still gets its own pass.
                stopSelf(startId);
            }
        }, "CokeRequests").start();
        return START_NOT_STICKY;
    }

    private void sendQueued() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(QUEUE, Context.MODE_PRIVATE);
        // Iterates a copy of the keys, because urls are removed from the preferences inside the
        // loop.
        for (String url : new ArrayList<>(prefs.getAll().keySet())) {
            List<String> payloads = new ArrayList<>();
            synchronized (LOCK) {
                JSONArray queued = read(prefs, url);
                for (int i = 0; i < queued.length(); i++) {
                    payloads.add(queued.optString(i));
                }
            }
            if (payloads.isEmpty()) {
                continue;
            }
            boolean sent = payloads.size() == 1 ? postPayload(payloads.get(0), url) : postBatch(payloads, url);
            if (sent) {
                synchronized (LOCK) {
                    JSONArray left = new JSONArray();
                    JSONArray queued = read(prefs, url);
                    // Payloads queued while posting were appended after the ones sent, so skipping
                    // the first payloads.size() entries keeps exactly those; e.g. 3 sent with 5
                    // now queued keeps entries 3 and 4.
                    for (int i = payloads.size(); i < queued.length(); i++) {
                        left.put(queued.optString(i));
                    }
                    if (left.length() == 0) {
                        prefs.edit().remove(url).commit();
                    } else {
                        prefs.edit().putString(url, left.toString()).commit();
                    }
                }
            }
        }
    }

    private static JSONArray read(SharedPreferences prefs, String url) {
        try {
            return new JSONArray(prefs.getString(url, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
