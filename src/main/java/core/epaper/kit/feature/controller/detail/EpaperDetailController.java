/*
 * Runs an edition's detail screen: load fetches the page set, onFeed builds a PageItem and a strip
 * cell for each page, and the download state follows from which page files exist on disk.
 * startDownload queues the missing pages in PageStore and starts the download service; PageStore
 * then calls onPageReady or onPageFailed, which trim the pending set of page names. After each of
 * these steps, publishProgress picks a status from running, paused and failed together with the
 * on-disk count, and sends it to the view model. The controller registers with PageStore in
 * onCreate and unregisters in onDestroy or onDownloaded.
 */
package core.epaper.kit.feature.controller.detail;

import android.content.Context;
import android.content.Intent;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.network.Response;
import com.fentatro.dorlavia.timespoints.gatewayimpl.network.GsonRequest;
import com.google.gson.Gson;
import com.ixvevel.np.shared.epaper.DownloadEpaperPageService;
import com.ixvevel.np.shared.epaper.DownloadPage;
import com.ixvevel.np.shared.epaper.EpaperUtils;
import com.ixvevel.np.shared.epaper.PageInfo;
import com.ixvevel.np.shared.manager.PageStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import analytics.AnalyticsEvents;
import app.lifecycle.NetworkComponent;
import core.base.items.list.model.ItemList;
import core.epaper.kit.feature.controller.base.ScreenController;
import core.epaper.kit.feature.controller.detail.args.EPaperDetails;
import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import core.epaper.kit.feature.entity.analytics.PageViewEvent;
import core.epaper.kit.feature.entity.download.DownloadProgress;
import core.epaper.kit.feature.entity.download.DownloadState;
import core.epaper.kit.feature.entity.download.EpaperPage;
import core.epaper.kit.feature.entity.download.EpaperPageSet;
import core.epaper.kit.feature.viewdata.detail.page.EpaperDetailViewModel;
import core.epaper.kit.feature.viewdata.detail.page.PageItem;
import core.epaper.kit.feature.viewdata.detail.strip.PageStripItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import modules.epaper.core.feature.presenter.detail.viewdata.PageStripData;

/**
 * Loads the pages of an edition from its page feed and downloads the ones not on the device through
 * the page service, telling the screen how far the download has come. The strip's cells and the
 * arrows open a page; the pager reports the page in view.
 */
public class EpaperDetailController extends ScreenController<EPaperDetails, EpaperDetailViewModel>
        implements PageStripItem.ClickHandler, PageStore.PageListener {
    private final Context context;
    private final ConnectionManager network;
    private final String feedUrl;
    private final PageStore pageStore;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rebuilt on each feed; its order gives each page's position in both the pager and the strip.
     */
    private final List<PageItem> pages = new ArrayList<>();
    /**
     * Names of the pages still awaited in the current download; empty means nothing is in flight.
     */
    private final Set<String> pending = new HashSet<>();
    private EpaperPageSet pageSet;
    /**
     * Set from outside through setDownloading, unlike running, which this controller sets itself.
     */
    private boolean downloading;
    private boolean running;
    private boolean paused;
    private boolean failed;

    public EpaperDetailController(EPaperDetails args, EpaperDetailViewModel viewModel, Context context,
                                  ConnectionManager network, String feedUrl) {
        super(args, viewModel);
        this.context = context;
        this.network = network;
        this.feedUrl = feedUrl;
        // PageStore is a shared instance, so this listener also hears pages of other editions;
        // onPageDone filters them out.
        this.pageStore = PageStore.getInstance(context);
    }

    @Override
    public void onCreate() {
        pageStore.addPageListener(this);
        load();
    }

    @Override
    public void onDestroy() {
        pageStore.removePageListener(this);
        disposables.clear();
    }

    @Override
    public void retry() {
        load();
    }

    /** The page set of the feed, null until it has loaded. */
    public EpaperPageSet getDetails() {
        return pageSet;
    }

    public ConnectionManager getNetwork() {
        return network;
    }

    public void setCurrentPage(int position) {
        // The page in view also scrolls the thumbnail strip, which openPage does not do.
        getViewModel().selectPage(position);
        getViewModel().scrollThumbnails(position);
    }

    public void openPage(int position) {
        getViewModel().selectPage(position);
    }

    @Override
    public void onItemClicked(PageStripData data) {
        openPage(data.getPageIndex());
    }

    /** Set once the reader stops a running download, cleared before it resumes: while set, a page change starts no download. */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    /** Starts the download of the pages not on the device, unless one runs or the reader stopped it. */
    public void prepareDownload() {
        // Nothing starts before the feed has loaded, while a download runs, while the reader has
        // stopped it, or when every page file is already present; for 10 pages with 10 files
        // found, it returns here.
        if (pageSet == null || running || downloading || downloadedCount() == pages.size()) {
            return;
        }
        startDownload();
    }

    public void pauseDownload() {
        // Drops this edition's queued pages from the store by epaper id and date and forgets the
        // pending names; paused then makes publishProgress report STOPPED unless every page is
        // already on disk.
        pageStore.removePending(pageSet.getEpaper().getId(), pageSet.getDate());
        pending.clear();
        running = false;
        paused = true;
        publishProgress();
    }

    public void resumeDownload() {
        // Unlike prepareDownload, this skips the downloading and running checks.
        startDownload();
    }

    /** Every page is on the device: there is no page left to hear of. */
    public void onDownloaded() {
        pageStore.removePageListener(this);
    }

    public void trackPage(PageViewEvent event) {
        AnalyticsEvents.trackEvent(context, null, "epaper-pageview", event.getKey(), null);
    }

    public void trackEvent(AnalyticsEvent event) {
        AnalyticsEvents.trackEvent(context, null, event.getName(), event.getCategory(), event.getLabel());
    }

    @Override
    public void onPageReady(PageInfo info) {
        onPageDone(info, false);
    }

    @Override
    public void onPageFailed(PageInfo info) {
        onPageDone(info, true);
    }

    private void load() {
        getViewModel().showLoading();
        GsonRequest<EpaperPageSet> request = GsonRequest.newRequest(new Gson().getAdapter(EpaperPageSet.class), feedUrl);
        NetworkComponent.networkFactoryFor(context).createMainLoader("epaper").submit(request);
        disposables.add(request.observeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFeed));
    }

    private void onFeed(Response<EpaperPageSet> response) {
        EpaperPageSet data = response.getData();
        // The page set needs both its epaper and its page list; without either, the screen shows
        // retry.
        if (!response.isSuccess() || data == null || data.getEpaper() == null || data.getPages() == null) {
            getViewModel().showRetry(context.getString(com.fentatro.dorlavia.epaper.screens.R.string.new_error_something_went_wrong),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.try_again));
            return;
        }
        pageSet = data;
        // Cleared so that a retry does not append to the previous feed's pages.
        pages.clear();
        List<PageStripItem> strip = new ArrayList<>();
        for (int i = 0; i < data.getPages().size(); i++) {
            EpaperPage page = data.getPages().get(i);
            PageInfo info = new PageInfo(data.getEpaper().getId(), data.getEdition(), data.getDate(), page.getName());
            // Only the first page is marked, in both the page item and its strip cell.
            pages.add(new PageItem(info, page, i == 0));
            strip.add(new PageStripItem(new PageStripData(page.getName(), i, i == 0), this));
        }
        getViewModel().showPages(new ItemList<>(pages), new ItemList<>(strip));
        // Reports the status at once, so an edition whose pages are all on disk shows as
        // DOWNLOADED without any download.
        publishProgress();
    }

    private void startDownload() {
        // When offline, the view gets NETWORK_ERROR and none of the flags change.
        if (!network.isConnected()) {
            getViewModel().updateDownload(new DownloadProgress(
                    new DownloadState(DownloadState.Status.NETWORK_ERROR, pageSet), downloadedCount()));
            return;
        }
        List<DownloadPage> queue = new ArrayList<>();
        pending.clear();
        for (int i = 0; i < pages.size(); i++) {
            PageItem item = pages.get(i);
            if (!isOnDevice(item)) {
                queue.add(new DownloadPage(item.getPageInfo(), i, item.getPage().getFile(), item.getPage().getUrl(), true));
                // Pending is keyed by page name alone; onPageDone has already matched the epaper
                // id and date.
                pending.add(item.getPageInfo().getPageName());
            }
        }
        paused = false;
        failed = false;
        // When every page is already present the queue is empty, running stays false and no
        // service starts, though addPages still receives the empty list.
        running = !queue.isEmpty();
        pageStore.addPages(queue);
        publishProgress();
        if (running) {
            context.startService(new Intent(context, DownloadEpaperPageService.class));
        }
    }

    /** Counts a page of this day of the edition as done; pages of others are not this screen's. */
    private void onPageDone(PageInfo info, boolean pageFailed) {
        // Only pages with this page set's epaper id and date count; Objects.equals also compares
        // ids or dates that are null.
        if (pageSet == null || !Objects.equals(pageSet.getEpaper().getId(), info.getEpaperId())
                || !Objects.equals(pageSet.getDate(), info.getDate())) {
            return;
        }
        pending.remove(info.getPageName());
        // A single failed page marks the whole run as failed, which shows as INTERRUPTED once
        // nothing runs and some file is still missing.
        failed |= pageFailed;
        if (pending.isEmpty()) {
            running = false;
        }
        publishProgress();
    }

    private void publishProgress() {
        DownloadState.Status status;
        int downloaded = downloadedCount();
        // The order matters: a full set on disk is DOWNLOADED even when paused or failed. With 10
        // pages and 7 on disk, paused gives STOPPED, else a run gives DOWNLOADING, else a failure
        // gives INTERRUPTED, else UNAVAILABLE.
        if (downloaded == pages.size()) {
            status = DownloadState.Status.DOWNLOADED;
        } else if (paused) {
            status = DownloadState.Status.STOPPED;
        } else if (running) {
            status = DownloadState.Status.DOWNLOADING;
        } else if (failed) {
            status = DownloadState.Status.INTERRUPTED;
        } else {
            status = DownloadState.Status.UNAVAILABLE;
        }
        getViewModel().updateDownload(new DownloadProgress(new DownloadState(status, pageSet), downloaded));
    }

    /**
     * Checks the file system for every page on each call, so the count follows the files the
     * service has written rather than the pending set.
     */
    private int downloadedCount() {
        int count = 0;
        for (PageItem item : pages) {
            if (isOnDevice(item)) {
                count++;
            }
        }
        return count;
    }

    private boolean isOnDevice(PageItem item) {
        // A page is on the device when its file exists in the page directory that EpaperUtils
        // gives for its PageInfo.
        return new File(EpaperUtils.getPageDir(context, item.getPageInfo()), item.getPage().getFile()).exists();
    }
}
