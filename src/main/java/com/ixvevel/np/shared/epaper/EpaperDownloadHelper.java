/*
 * Runs on a single background thread: it fetches today's page feed for each subscribed edition,
 * builds the page list, adds it to the shared page store and then starts the page service on the
 * main thread. It registers itself as the store's active listener in its constructor, so the store
 * going inactive signals that the service has worked through the queue. Both paths that end the
 * work, an empty queue or the store going inactive, post onHelperStopped to the main thread.
 * cancelDownloads and release stop the executor, and release also detaches the listener.
 */
package com.ixvevel.np.shared.epaper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.manager.PageStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;
import modules.epaper.app.core.presenter.subscription.controller.SubscriptionStore;

/**
 * Queues today's pages of each subscribed edition, from the edition's page feed, and starts the
 * page service on them. Tells its listener once the service has run through the queue, or at
 * once when there is nothing to download.
 */
public class EpaperDownloadHelper implements PageStore.ActiveListener {

    public interface StopListener {
        void onHelperStopped();
    }

    private final Context context;
    private final PageStore pageStore;
    /**
     * One thread, so the queue task runs once per helper and network reads stay off the main
     * thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StopListener listener;
    /**
     * Guarded by this object's lock together with the addPages call, so a cancel and the queueing
     * step cannot interleave.
     */
    private boolean cancelled;

    public EpaperDownloadHelper(Context context, StopListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.pageStore = PageStore.getInstance(this.context);
        // Registered before the queue task is submitted, so a change of the store's active state
        // during queueing is already seen by this helper.
        pageStore.setActiveListener(this);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                queueTodaysPages();
            }
        });
    }

    private void queueTodaysPages() {
        String date = EpaperUtils.formatDate(System.currentTimeMillis());
        List<DownloadPage> pages = new ArrayList<>();
        for (String epaperId : new SubscriptionStore(context).subscribedIds()) {
            // A failure for one edition, from the network, the JSON or a missing key, is logged
            // and the other editions are still queued.
            try {
                pages.addAll(loadPages(epaperId, date));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        Logger.debug("EPAPER_DEBUG", "EpaperDownloadHelper pages " + pages.size());
        // When nothing is to be downloaded, the listener hears it at once and the service is never
        // started.
        if (pages.isEmpty()) {
            stop();
            return;
        }
        // Checking cancelled under the same lock that cancelDownloads uses means pages are never
        // added after a cancel has cleared the pending ones. A cancelled run returns without
        // starting the service and without calling stop.
        synchronized (this) {
            if (cancelled) {
                return;
            }
            pageStore.addPages(pages);
        }
        // The service start is posted to the main thread, while the feed reads stay on the
        // executor.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                context.startService(new Intent(context, DownloadEpaperPageService.class));
            }
        });
    }

    private List<DownloadPage> loadPages(String epaperId, String date) throws Exception {
        // The url comes from a string resource filled with the edition id and the yyyyMMdd date.
        // The two timeouts are 60 seconds each.
        URL url = new URL(context.getString(R.string.epaper_pages_url, epaperId, date));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        // The whole body is buffered in memory before parsing, in 4096-byte reads. disconnect runs
        // in finally, even when reading fails.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
        JSONObject feed = new JSONObject(body.toString("UTF-8"));
        // "pages", and each page's "file" and "url", are required, and a missing one throws.
        // "edition" and "name" fall back to empty strings.
        JSONArray items = feed.getJSONArray("pages");
        List<DownloadPage> pages = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // The page's index is its position in the feed's array, starting at 0.
            PageInfo info = new PageInfo(epaperId, feed.optString("edition"), date, item.optString("name"));
            String fileName = item.getString("file");
            // A page whose file already exists in that day's folder is still queued, but marked as
            // not needing a server check.
            boolean onDevice = new File(EpaperUtils.getPageDir(context, info), fileName).exists();
            pages.add(new DownloadPage(info, i, fileName, item.getString("url"), !onDevice));
        }
        return pages;
    }

    @Override
    public void onActiveChanged(boolean active) {
        // Only the change to inactive counts. Becoming active while the service starts is ignored.
        if (!active) {
            Logger.debug("EPAPER_DEBUG", "EpaperDownloadHelper done, pages ready " + pageStore.getReadyPages().size());
            stop();
        }
    }

    private void stop() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs, not when it is posted, so a callback queued
                // before release does nothing.
                if (listener != null) {
                    listener.onHelperStopped();
                }
            }
        });
    }

    /** Drops the pages not yet taken; the page being downloaded finishes. */
    public void cancelDownloads() {
        // shutdownNow interrupts a queue task that is still fetching feeds, and the flag set below
        // stops it from adding pages afterwards.
        executor.shutdownNow();
        synchronized (this) {
            cancelled = true;
            pageStore.clearPending();
        }
    }

    public void release() {
        // Unregisters only while this helper is still the store's listener, so a newer helper's
        // registration is left in place.
        if (pageStore.getActiveListener() == this) {
            pageStore.setActiveListener(null);
        }
        // Clearing the listener silences any stop callback that is still posted. Shutting down the
        // executor lets a running queue task finish.
        listener = null;
        executor.shutdown();
    }
}
