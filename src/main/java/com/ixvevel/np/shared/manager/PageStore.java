package com.ixvevel.np.shared.manager;

import android.content.Context;

import com.ixvevel.np.shared.epaper.DownloadPage;
import com.ixvevel.np.shared.epaper.PageInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The e-paper pages queued for download, and those that are ready or failed. The page service
 * takes them one at a time and marks itself active while it runs.
 */
public class PageStore {

    public interface ActiveListener {
        void onActiveChanged(boolean active);
    }

    private static PageStore instance;

    private final LinkedList<DownloadPage> pending = new LinkedList<>();
    private final List<PageInfo> readyPages = new ArrayList<>();
    private final List<PageInfo> failedPages = new ArrayList<>();
    private volatile boolean active;
    private ActiveListener activeListener;

    public static synchronized PageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PageStore();
        }
        return instance;
    }

    public synchronized void addPages(List<DownloadPage> pages) {
        pending.addAll(pages);
    }

    /** The next queued page, null when none is left. */
    public synchronized DownloadPage nextPage() {
        return pending.poll();
    }

    public synchronized void clearPending() {
        pending.clear();
    }

    public synchronized void setPageReady(PageInfo info, DownloadPage page) {
        readyPages.add(info);
    }

    public synchronized void setPageFailed(PageInfo info, DownloadPage page) {
        failedPages.add(info);
    }

    public synchronized List<PageInfo> getReadyPages() {
        return new ArrayList<>(readyPages);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        ActiveListener listener = activeListener;
        if (listener != null) {
            listener.onActiveChanged(active);
        }
    }

    public void setActiveListener(ActiveListener listener) {
        this.activeListener = listener;
    }

    public ActiveListener getActiveListener() {
        return activeListener;
    }
}
