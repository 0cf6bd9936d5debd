package com.ixvevel.np.shared.manager;

import android.content.Context;

import com.ixvevel.np.shared.epaper.DownloadPage;
import com.ixvevel.np.shared.epaper.PageInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The e-paper pages queued for download, and those that are ready or failed. The page service
 * takes them one at a time and marks itself active while it runs; page listeners hear, on the main
 * thread, each page it makes ready or fails.
 */
public class PageStore {

    public interface ActiveListener {
        void onActiveChanged(boolean active);
    }

    public interface PageListener {
        void onPageReady(PageInfo info);

        void onPageFailed(PageInfo info);
    }

    private static PageStore instance;

    private final LinkedList<DownloadPage> pending = new LinkedList<>();
    private final List<PageInfo> readyPages = new ArrayList<>();
    private final List<PageInfo> failedPages = new ArrayList<>();
    private volatile boolean active;
    private ActiveListener activeListener;
    private final List<PageListener> pageListeners = new ArrayList<>();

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

    /** Drops the queued pages of one day of an edition. */
    public synchronized void removePending(String epaperId, String date) {
        pending.removeIf(page -> epaperId.equals(page.getPageInfo().getEpaperId())
                && date.equals(page.getPageInfo().getDate()));
    }

    public void setPageReady(PageInfo info, DownloadPage page) {
        synchronized (this) {
            readyPages.add(info);
        }
        for (PageListener listener : pageListeners()) {
            listener.onPageReady(info);
        }
    }

    public void setPageFailed(PageInfo info, DownloadPage page) {
        synchronized (this) {
            failedPages.add(info);
        }
        for (PageListener listener : pageListeners()) {
            listener.onPageFailed(info);
        }
    }

    public synchronized void addPageListener(PageListener listener) {
        pageListeners.add(listener);
    }

    public synchronized void removePageListener(PageListener listener) {
        pageListeners.remove(listener);
    }

    private synchronized List<PageListener> pageListeners() {
        return new ArrayList<>(pageListeners);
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
