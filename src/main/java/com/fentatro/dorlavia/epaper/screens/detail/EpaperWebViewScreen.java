/*
 * Hosts an e-paper page inside a WebView and reacts to two view-model streams. onCreateScreen
 * binds the loader and retry views. It then subscribes to content updates, each of which loads its
 * HTML against its base URL through loadHtml, and to zoom-hint updates, where a true value briefly
 * shows a dim overlay with a pinch-zoom animation. Every subscription is handed to addDisposable,
 * and clearDisposables also blanks the WebView and detaches its clients.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.R2;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen;
import com.fentatro.dorlavia.epaper.screens.widgets.EpaperWebViewClient;

import core.epaper.kit.common.observer.ValueObserver;
import modules.epaper.core.feature.controller.detail.EpaperScreenContext;
import modules.epaper.core.feature.controller.detail.state.EpaperScreenState;
import modules.epaper.core.feature.entity.detail.content.EpaperContent;
import modules.epaper.core.feature.presenter.detail.viewdata.EpaperDetailViewModel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifTextView;

public class EpaperWebViewScreen extends
        BaseScreen<EpaperScreenState, EpaperDetailViewModel, EpaperScreenContext> {

    /**
     * Assigned by EpaperWebViewScreen_ViewBinding from the inflated layout, so these fields stay
     * null until that binding has run.
     */
    @BindView(R2.id.webView) WebView webView;
    @BindView(R2.id.retry_container) View retryView;
    @BindView(R2.id.loader_container) View loaderView;
    @BindView(R2.id.pinchZoomGif) GifTextView gifTextView;
    @BindView(R2.id.dim_view) View dimView;

    public EpaperWebViewScreen(@NonNull Context context, @NonNull LayoutInflater inflater,
                               @NonNull ViewGroup parent,
                               @NonNull Scheduler store) {
        super(context, inflater, parent, store);
    }

    /**
     * Passing false inflates without attaching to parent, which leaves attachment to the caller.
     */
    @NonNull @Override protected View createView(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.epaper_webview_screen, parent, false);
    }

    @Override protected void onCreateScreen() {
        EpaperDetailViewModel viewModel = getViewModel();
        bindLoading(viewModel, loaderView);
        bindRetry(viewModel, retryView);
        observeContent(viewModel);
        observeDimming(viewModel);
    }

    /**
     * Runs on every content emission, so each load builds a fresh EpaperWebViewClient wired to the
     * current controller and reapplies the same settings.
     */
    private void loadHtml(String html, String path) {
        EpaperWebViewClient webViewClient = new EpaperWebViewClient();
        webViewClient.setController(getController());
        final WebSettings webSettings = webView.getSettings();
        // Text zoom is pinned at 100 percent so the system font size does not rescale the page
        // text. Overview mode with a wide viewport fits the page to the screen width, and pinch
        // zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        // Relative links and assets in the HTML resolve against path as the base URL, and no
        // history URL is given.
        webView.loadDataWithBaseURL(path, html, "text/html", "utf-8", null);
    }

    private void observeContent(EpaperDetailViewModel viewModel) {
        Observable<EpaperContent> contentStream = viewModel.contentUpdates().observeOn(getScope());
        ValueObserver<EpaperContent> contentObserver = new ValueObserver<EpaperContent>() {
            @Override public void onChanged(@NonNull EpaperContent content) {
                loadHtml(content.getHtml(), content.getBaseUrl());
            }
        };
        contentStream.subscribe(contentObserver);
        addDisposable(contentObserver);
    }

    private void observeDimming(EpaperDetailViewModel viewModel) {
        Observable<Boolean> contentStream =
                viewModel.zoomHintUpdates().observeOn(getScope());
        ValueObserver<Boolean> dimmingObserver = new ValueObserver<Boolean>() {
            @Override public void onChanged(@NonNull Boolean value) {
                // Only true starts a flash; false emissions are ignored and do not hide an overlay
                // that is already showing.
                if (value) {
                    flashDimView();
                }
            }
        };
        contentStream.subscribe(dimmingObserver);
        addDisposable(dimmingObserver);
    }

    // Shows the dim overlay and the pinch-zoom gif, hiding both again after three seconds.
    private void flashDimView() {
        dimView.setVisibility(View.VISIBLE);
        gifTextView.setVisibility(View.VISIBLE);
        ValueObserver<Long> hideObserver = new ValueObserver<Long>() {
           @Override public void onChanged(@NonNull Long value) {
               dimView.setVisibility(View.GONE);
               gifTextView.setVisibility(View.GONE);
           }
        };
        // Each call starts its own one-shot timer, so flashes overlap: with one flash at 0s and
        // another at 2s, the first timer hides both at 3s. Registering the observer with
        // addDisposable lets clearing the screen cancel a pending hide.
        Observable.timer(3L, TimeUnit.SECONDS)
            .observeOn(getScope())
            .subscribe(hideObserver);
        addDisposable(hideObserver);
    }

    /**
     * After the base disposables are cleared, the page is replaced with a blank one and its
     * history dropped. The clients are then set to null so the WebView stops holding the client
     * that references the controller.
     */
    @Override protected void clearDisposables() {
        super.clearDisposables();
        webView.loadUrl("about:blank");
        webView.clearHistory();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
    }
}
