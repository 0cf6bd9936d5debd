/*
 * Drives one page of the e-paper detail. On create it registers with the shared PageStore for page
 * events and loads the page's HTML from its folder on the device into the view model; on destroy
 * it unregisters. If the folder is missing or empty it leaves the loader up and waits: a ready
 * event for this page loads again, and a failure event shows the retry. The zoom hint flag lives
 * in shared preferences, so the hint appears at most once across all pages.
 */
package modules.epaper.core.feature.controller.detail;

import android.content.Context;

import com.ixvevel.np.shared.epaper.EpaperUtils;
import com.ixvevel.np.shared.epaper.PageInfo;
import com.ixvevel.np.shared.manager.PageStore;
import com.ixvevel.np.shared.prefs.PreferenceStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import core.epaper.kit.feature.controller.base.ScreenController;
import logging.Logger;
import modules.epaper.core.feature.controller.detail.state.EpaperScreenState;
import modules.epaper.core.feature.entity.detail.content.EpaperContent;
import modules.epaper.core.feature.presenter.detail.viewdata.EpaperDetailViewModel;

/**
 * The logic of one page of the e-paper detail: shows the page from its folder on the device, and waits
 * with the loader until the page service has made it ready there. The pinch-zoom hint is shown once,
 * with the first page the reader sees.
 */
public class EpaperScreenContext extends ScreenController<EpaperScreenState, EpaperDetailViewModel>
        implements PageStore.PageListener {
    private static final String ZOOM_HINT_SHOWN = "epaper_zoom_hint_shown";

    private final Context context;
    private final PageInfo pageInfo;

    public EpaperScreenContext(EpaperScreenState args, EpaperDetailViewModel viewModel, Context context) {
        super(args, viewModel);
        this.context = context;
        this.pageInfo = args.getPageInfo();
    }

    @Override
    public void onCreate() {
        // Registering before the first load means that a page becoming ready after that load found
        // nothing still triggers a reload.
        PageStore.getInstance(context).addPageListener(this);
        load();
    }

    @Override
    public void onDestroy() {
        PageStore.getInstance(context).removePageListener(this);
    }

    @Override
    public void retry() {
        load();
    }

    /** The web view has drawn the page. */
    public void onContentShown() {
        getViewModel().hideLoading();
    }

    @Override
    public void onPageReady(PageInfo info) {
        // Only events whose edition id, date and page name match this page reload it; all others
        // are ignored.
        if (isThisPage(info)) {
            load();
        }
    }

    @Override
    public void onPageFailed(PageInfo info) {
        if (isThisPage(info)) {
            getViewModel().showRetry(context.getString(com.fentatro.dorlavia.epaper.screens.R.string.new_error_something_went_wrong),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.try_again));
        }
    }

    private boolean isThisPage(PageInfo info) {
        // equals is called on this page's values, so those must not be null; the event's values
        // may be null and then simply fail to match.
        return pageInfo.getEpaperId().equals(info.getEpaperId()) && pageInfo.getDate().equals(info.getDate())
                && pageInfo.getPageName().equals(info.getPageName());
    }

    private void load() {
        getViewModel().showLoading();
        // The folder is the page directory with the screen's file name appended, for example page
        // directory /x with name p1 gives /x/p1.
        File pageDir = new File(EpaperUtils.getPageDir(context, pageInfo), getScreenArgs().getFileName());
        // listFiles returns null when the folder does not exist, and the filter keeps regular
        // files only. Both null and empty leave the loader showing and wait for onPageReady.
        File[] files = pageDir.listFiles(File::isFile);
        if (files == null || files.length == 0) {
            return;
        }
        // The order of listFiles is unspecified, so the files are sorted to pick the same first
        // file on every load. Only that file is read as the page's HTML.
        Arrays.sort(files);
        try {
            String html = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            // The base url is the folder's file URI, so relative links in the HTML resolve to
            // files beside it.
            getViewModel().showContent(new EpaperContent(html, pageDir.toURI().toString()));
        } catch (Exception e) {
            Logger.logException(e);
            getViewModel().showRetry(context.getString(com.fentatro.dorlavia.epaper.screens.R.string.new_error_something_went_wrong),
                    context.getString(com.fentatro.dorlavia.epaper.screens.R.string.try_again));
            return;
        }
        // The flag is written before the hint is shown, so the hint appears on the first
        // successful load of any page and never again.
        if (!PreferenceStore.getBoolean(context, ZOOM_HINT_SHOWN, false)) {
            PreferenceStore.getPreferences(context).edit().putBoolean(ZOOM_HINT_SHOWN, true).apply();
            getViewModel().showZoomHint();
        }
    }
}
