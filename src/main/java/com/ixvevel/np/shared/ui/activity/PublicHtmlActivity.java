/*
 * An in-app browser screen: a WebView loads the URL from the launching intent, with toolbar back,
 * forward and refresh buttons, a bottom banner ad, a promotional snackbar and a bottom tab strip
 * fetched over the network. Intent handling is posted to a main-thread Handler. handleIntent then
 * either loads the URL here or hands off to another activity and finishes, depending on the
 * ActivityTracker flags and the "isFromMain" extra. Page events flow from BrowserWebViewClient
 * into this activity's WebEventListener methods. Each finished page loads the publication config,
 * which requests the bottom tab data (delivered to onResponse) and decides whether to show the
 * snackbar. onCreate, onStart and onNewIntent mark the activity active in the shared tracker, and
 * onStop clears that mark.
 */
package com.ixvevel.np.shared.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;
import app.attribution.CrashReporter;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import app.segment.BaseActivity;
import app.lifecycle.NetworkComponent;
import com.ixvevel.np.core.component.BeltaTia;
import com.ixvevel.np.data.model.browser.BottomViewModel;
import app.volley.VolleyRequestHelper;
import logging.Logger;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import app.analytics3.MasterFeedCacheEntry;
import com.ixvevel.np.shared.manager.SharedBeltaTia;
import app.analytics3.PendingUriHolder;
import app.analytics3.TranslationsCache;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import app.imageutil.SessionTracker;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import network.BottomViewRequest;
import app.notify.AdBannerLoader;
import app.ui.article.WebEventListener;
import app.ads2.AdManager;
import com.ixvevel.np.shared.ui.widget.BottomTabView;
import analytics.AnalyticsEvents;
import com.ixvevel.np.shared.utils.CommonUtils;
import app.core2.MainApplication;
import app.feed.TextStyles;
import app.feed.DeeplinkLauncher;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import app.home.SharedBaseActivity;
import app.segment.SegmentLifecycleListener;
import widget2.PubLangResolver;

/**
 * Implements WebEventListener so BrowserWebViewClient can report page events back here, and both
 * Volley listeners so the bottom tab request reports to onResponse and onErrorResponse.
 */
public class PublicHtmlActivity extends SharedBaseActivity implements WebEventListener, VolleyResponse.ErrorListener,
        VolleyResponse.ResponseListener<BottomViewModel> {
    private WebView webView;
    private View progressBar;
    private Toolbar toolbar;
    private ImageButton backButton, forwardButton, refreshButton;
    private TextView titleView;
    private Snackbar snackbar;
    private AdManager uiHelper;
    /**
     * The last URL accepted by loadUrl or passed through shouldOverrideUrl; the refresh button
     * reloads it.
     */
    private String loadedUrl;
    private BottomTabView bottomTabView;
    private RelativeLayout parentLayout;
    private String currentUrl;
    private DFPAdViewPagerAdContainer adContainer;
    /**
     * Publication and language read from preferences in initViews; deeplinks, ads, analytics and
     * tab binding all use it, so it is null until initViews runs.
     */
    private PublicationsManager.PubLang sessionInfo;
    private VolleyRequestHelper requestQueue;

    // Store the tab data for back navigation
    private BottomViewModel tabData;

    // Add handler for main thread operations
    private Handler handler = new Handler();

    /**
     * A disabled button is also tinted light grey so the state is visible; enableForwardButton
     * restores the dark tint.
     */
    private void disableForwardButton() {
        forwardButton.setEnabled(false);
        forwardButton.setColorFilter(Color.parseColor("#FFBFBFBF"));
    }

    private void enableForwardButton() {
        forwardButton.setEnabled(true);
        forwardButton.setColorFilter(Color.parseColor("#4A4A4A"));
    }

    /**
     * Fills the "<langId>" and "<dp>" placeholders with the stored language id and the screen
     * density bucket. Caching is off, so every call hits the network, and the reply reaches
     * onResponse or onErrorResponse on this activity.
     */
    private void fetchBottomTabData(String url) {
        url = url.replace("<langId>", String.valueOf(PublicationsManager.PubLang.fromPreferences(getApplicationContext()).languageId))
                .replace("<dp>", CommonUtils.getDensityBucket(this));

        BottomViewRequest request = new BottomViewRequest(null, null, url, this, this);
        request.setShouldCache(false);
        requestQueue.submit(request);
    }

    /**
     * Returns true only if the WebView actually stepped back. A null WebView, empty history or any
     * exception all count as "no history", so onBackPressed falls through to the default
     * behaviour.
     */
    private boolean goBackInWebView() {
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the URL through DeeplinkLauncher with the stored publication, then logs a
     * "Tap-Browser" snackbar event; any failure is only printed, with no feedback to the user.
     */
    private void openInExternalBrowser(String headline, String url) {
        try {
            PublicationsManager.PubLang sessionInfo = PublicationsManager.PubLang.fromPreferences(getApplicationContext());
            DeeplinkLauncher.openUrlOrFallback(getApplicationContext(), url, sessionInfo);
            AnalyticsEvents.trackSnackbar(getApplicationContext(), PublicationsManager.PubLang.fromPreferences(getApplicationContext()), "Tap-Browser",
                    AppUtils.getUserTypeLabel(getApplicationContext()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class BrowserWebViewClient extends WebViewClient {
        private WebEventListener callback;

        public void setCallback(WebEventListener callback) {
            this.callback = callback;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean b = false;
            Logger.debug("PublicHtmlActivity", "shouldOverrideUrlLoading + kakakak url: " + url);
            if (TextUtils.isEmpty(url)) {
                return b;
            }
            if (url.startsWith("dorlavia://")) {
                DeeplinkLauncher.openDeeplink(view.getContext(), null, url, "External WebView", sessionInfo.code, sessionInfo.languageId,
                        "PublicHtml");
                b = true;
            } else if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                b = true;
                try {
                    Logger.debug("PublicHtmlActivity", "shouldOverrideUrlLoading + url: " + url);
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Logger.debug("PublicHtmlActivity", "shouldOverrideUrlLoading + url: " + url);
                        startActivity(new Intent("android.intent.category.BROWSABLE", Uri.parse(url)));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }


            // The callback is dereferenced without a check here; loadUrl always sets it before any
            // page loads. In this activity shouldOverrideUrl returns false, so http(s) pages load
            // inside the WebView.
            if (b || callback.shouldOverrideUrl(view, url)) return true;

            return b;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.debug("PublicHtmlActivity", "onPageStarted + url: " + url);
            if (callback != null) {
                callback.onWebPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.debug("PublicHtmlActivity", "onReceivedError");
            if (callback != null) {
                callback.onWebPageError(view, request, error);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.debug("PublicHtmlActivity", "onPageFinished" + " : url: " + url);
            if (callback != null) {
                callback.onWebPageFinished(view, url);
            }
            // Re-evaluated after every finished page, so the forward button tracks the WebView's
            // forward history.
            if (view.canGoForward()) {
                enableForwardButton();
            } else {
                disableForwardButton();
            }
        }
    }

    /**
     * Views must be bound before the analytics, ad and network helpers are created.
     * onActivityResult calls this again, which re-inflates the layout and re-posts intent
     * handling.
     */
    private void initViews() {
        setContentView(R.layout.public_html_activity);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressbar);
        toolbar = findViewById(R.id.toolbar);
        adContainer = findViewById(R.id.fl_bottomAdView);
        backButton = toolbar.findViewById(R.id.back_button);
        forwardButton = toolbar.findViewById(R.id.forward_button);
        refreshButton = toolbar.findViewById(R.id.refresh_button);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        bottomTabView = findViewById(R.id.bottom_tab_view);
        parentLayout = findViewById(R.id.browser_activity_parent);
        // Forward stays disabled until a finished page reports forward history.
        disableForwardButton();
        sessionInfo = PublicationsManager.PubLang.fromPreferences(this);
        uiHelper = ColombiaAdsManager.getInstance(this).createRequest(this, sessionInfo);
        requestQueue = NetworkComponent.networkFactoryFor(getApplicationContext()).createMainLoader("BottomTabView");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        // Use async handling of intent
        handleIntentAsync(getIntent());

        setupButtonListeners();
    }

    private void setupButtonListeners() {
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks both the enabled state and the live history, since the button state is
                // only refreshed when a page finishes.
                if (forwardButton.isEnabled() && webView.canGoForward()) {
                    webView.goForward();
                    trackButtonTap("Forward");
                }
            }
        });

        // Order of fallbacks: WebView history first, then finish when no tab data has arrived.
        // After that, a configured back deeplink finishes this screen and opens the deeplink;
        // otherwise onBackPressed runs. Every path except the no-tab-data finish logs a "Back"
        // tap.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If WebView can go back, use it first
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // If no tabData exists, just finish activity
                    if (tabData == null) {
                        finish();
                        return;
                    }

                    // Handle tab data back navigation
                    if (tabData.hasBackButtonDeepLink() && !TextUtils.isEmpty(tabData.getBackButtonDeepLink())) {
                        finish();

                        DeeplinkLauncher.openDeeplink(v.getContext(), null, tabData.getBackButtonDeepLink(),
                                "", sessionInfo.code, sessionInfo.languageId, "");
                    } else {
                        onBackPressed();
                    }
                }
                trackButtonTap("Back");
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh does nothing until some URL has been accepted, but the tap is still
                // logged.
                if (!TextUtils.isEmpty(loadedUrl)) {
                    loadUrl(loadedUrl);
                }
                trackButtonTap("Refresh");
            }
        });
    }
    /**
     * Returns true the first time a snackbar would ever show. After that, it returns true only
     * once the stored skip counter reaches the gap. Example: with a gap of 3, the counter goes
     * 0→1→2→3 on three skipped checks, and the fourth check shows it.
     */
    private boolean shouldShowSnackbar(int sessions) {
        if (!PreferenceStore.getPreferences(getApplicationContext()).getBoolean("key_browser_snackbar_shown", false)) {
            return true;
        }
        int snackbarCount = PreferenceStore.getPreferences(getApplicationContext()).getInt("key_browser_snackbar_session_count", 0);
        return snackbarCount >= sessions;
    }

    /**
     * Hands off to the activity class from ComponentHolder and always finishes this one, even if
     * startActivity throws. The intent's URI goes to PendingUriHolder rather than onto the new
     * intent.
     */
    private void launchBrowserActivity(Intent intent, ActivityTracker appConfig) {
        Intent webIntent = new Intent(this, ComponentHolder.fromContext(this).getActivityClass());
        webIntent.putExtra("isFromPublicHtml", true);
        SharedBeltaTia consentManager = SharedBeltaTia.getInstance(this);
        // True unless privacy consent is missing and the status is IN_EU. For example, an EU user
        // without consent gets false, so "killTheActivity" is not added.
        boolean isEUUser = !(!((MainApplication) getApplication()).isPrivacyConsent() && consentManager.getStatus() == BeltaTia.EUStatus.IN_EU);

        if (appConfig.isFromBackground() && isEUUser) {
            webIntent.putExtra("killTheActivity", true);
        }
        if (intent.getData() != null) {
            PendingUriHolder.setPendingUri(intent.getData());
        }
        try {
            startActivity(webIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * An intent without data leaves nothing to show, so the screen closes.
     */
    private void loadUrlFromIntent(Intent intent) {
        if (intent.getData() != null) {
            Logger.debug("PublicHtmlActivity", "checkAndLoadUrl loading url");
            currentUrl = intent.getData().toString();
            titleView.setText(currentUrl);
            loadUrl(currentUrl);
            setTitle(intent.getData().toString());
        } else {
            finish();
        }
    }

    /**
     * Installs a fresh client and the WebView settings on every call, refresh included. The URL is
     * loaded and remembered only if it is non-empty and passes CommonUtils.isValidUrl; otherwise
     * nothing loads and loadedUrl keeps its old value.
     */
    private void loadUrl(String url) {
        BrowserWebViewClient webViewClient = new BrowserWebViewClient();
        webViewClient.setCallback(this);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(url) && CommonUtils.isValidUrl(url)) {
            loadedUrl = url;
            Logger.debug("PublicHtmlActivity", "loadWebView" + " + url: " + loadedUrl);

            webView.loadUrl(url);
        }
    }

    private void pauseWebView() {
        try {
            if (webView != null) {
                webView.onPause();
                // pauseTimers pauses JavaScript timers and layout for all WebViews in the process,
                // so resumeWebView must undo it with resumeTimers.
                webView.pauseTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeWebView() {
        try {
            if (webView != null) {
                webView.resumeTimers();
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackButtonTap(String button) {
        AnalyticsEvents.trackBrowserSessionsButtons(getApplicationContext(), PublicationsManager.PubLang.fromPreferences(getApplicationContext()), "Tap-" + button,
                AppUtils.getUserTypeLabel(getApplicationContext()));
    }

    private void trackBrowserSession() {
        // Builds a screen name such as "across publication-<publication
        // name>/Home/browsersession".
        DmpAnalytics.sendScreenEvent(this, ScreenTemplate.OTHERS, "across publication" + "-" + PubLangResolver.getPublicationName(this) + "/Home/browsersession", sessionInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is acted on. If the extra asks to continue, the views are rebuilt and
        // the intent is handled again; otherwise the screen closes.
        if (resultCode == 1) {
            boolean makePublicHtmlFlow = data.getBooleanExtra("key_continue_from_public_html", false);
            if (makePublicHtmlFlow) {
                initViews();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed before the activity itself is closed.
        if (!goBackInWebView()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up action behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Marks the screen active before super.onCreate, so the tracker sees it while the base
            // class initialises.
            setForegroundState();
            Logger.debug("PublicHtmlActivity", "onCreate");

            super.onCreate(savedInstanceState);
            // Has to run before the layout inflates the WebView, because the data directory suffix
            // can only be set before any WebView exists in the process. Any failure during
            // creation closes the screen.
            setWebViewDataSuffix();
            setContentView(R.layout.public_html_activity);
            initViews();
            SessionTracker.startSession();
        } catch (Exception e) {
            finish();
        }
    }

    private void setWebViewDataSuffix() {
        try {
            // On Android P and later, WebView data directories cannot be shared between processes,
            // so non-main processes use their own suffix. Exceptions, such as a WebView already
            // being created, are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (!CommonUtils.isMainProcess(getApplicationContext())) {
                    WebView.setDataDirectorySuffix("PublicHtml");
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                // Blanks the page and detaches the WebView from its parent before destroy. Destroy
                // runs before super.onDestroy.
                webView.loadUrl("about:blank");
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
            if (snackbar != null) {
                snackbar.dismiss();
                snackbar = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-marks the screen active and reprocesses the new intent, so it either loads the new
        // URL here or hands off and finishes.
        if (intent != null) {
            setForegroundState();
            handleIntentAsync(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
        trackBrowserSession();
        // Pairs with setReady(false) in onStop, so the ad helper is ready only while the screen is
        // visible.
        if (uiHelper != null) uiHelper.setReady(true);
        // The banner ad is requested again on every resume.
        AdBannerLoader.load(this, requestQueue, "Other-01", adContainer, false, false, sessionInfo, "WebviewOpenBrowser", 5);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setForegroundState();
    }

    /**
     * Clears the active flag that onCreate, onStart and onNewIntent set.
     */
    @Override
    protected void onStop() {
        // Schedules an ad refresh and marks the helper not ready until the next onResume.
        if (uiHelper != null) {
            uiHelper.refreshLater();
            uiHelper.setReady(false);
        }
        SharedApplication application = (SharedApplication) AppComponentManager.getInstance(this);
        if (application != null && application.getActivityTracker() != null) {
            application.getActivityTracker().setPublicHtmlActive(false);
        }
        super.onStop();
    }

    @Override
    public void onActivityDestroy(BaseActivity intentHandler) {
        // Releases the ad helper before the base class handles the destroy.
        if (uiHelper != null) uiHelper.destroy();
        super.onActivityDestroy(intentHandler);
    }


    @Override
    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
        // Every page start, including redirects and in-page navigation, shows the progress
        // indicator again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        // Hides the indicator one second after the page finishes. Each finished page also reloads
        // the publication config, the tab data and the snackbar check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        }, 1000);
        showSessionSnackbar(view);
        titleView.setText(url);
    }

    @Override
    public void onWebPageError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Records the URL for refresh and the title, then returns false so the WebView loads it
        // itself.
        loadedUrl = url;
        titleView.setText(url);
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }


    /**
     * Loads the publication asynchronously and ignores the result if the screen is closing. Tab
     * data is fetched on every call. The snackbar is built at most once per activity instance,
     * because the field is cleared only in onDestroy.
     */
    private void showSessionSnackbar(final View view) {
        ManagersHub.getInstance(getApplicationContext()).loadPublication(sessionInfo, new PublicationsManager.PublicationListener() {

            @Override
            public void onPublicationReady(PublicationsManager.PubLang publication, final MasterFeedCacheEntry config, final TranslationsCache user) {
                if (isFinishing()) {
                    return;
                }

                try {
                    String url = config.getFeed().getUrls().newBrowserUi();
                    fetchBottomTabData(url);

                    if (snackbar == null) {
                        final String headline = user.getTranslations().getBrowserBottomMessage();
                        final String cta = user.getTranslations().getBrowserBottomCta();
                        final int duration = user.getTranslations().getBrowserBottomMessageDuration();

                        // A configured duration of 0 disables the snackbar entirely, without
                        // touching the skip counter.
                        if (duration == 0) {
                            return;
                        }

                        int sessions = user.getTranslations().getBrowserSnackBarSessionGap();
                        // A gap of 0 shows the snackbar every time. Otherwise each skipped check
                        // increments the stored counter that shouldShowSnackbar compares against.
                        if (sessions != 0 && !shouldShowSnackbar(sessions)) {
                            int snackbarCount = PreferenceStore.getPreferences(getApplicationContext()).getInt("key_browser_snackbar_session_count", 0);
                            PreferenceStore.getPreferences(getApplicationContext()).edit().putInt("key_browser_snackbar_session_count", snackbarCount + 1).apply();
                            return;
                        }

                        final String insightUrl = user.getTranslations().getBrowserBottomMessageDeeplink();
                        SpannableString spannableHeadline = TextStyles.buildTypefaceText(getApplicationContext(), PublicationsManager.PubLang.fromPreferences(getApplicationContext()), headline);
                        SpannableString spannableCta = TextStyles.buildTypefaceText(getApplicationContext(), PublicationsManager.PubLang.fromPreferences(getApplicationContext()), cta);
                        // The configured duration is in seconds; for example, 5 becomes a 5000 ms
                        // snackbar.
                        snackbar = Snackbar.make(view, spannableHeadline, duration * 1000);

                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (snackbar != null) {
                                    snackbar.dismiss();
                                }
                                openInExternalBrowser(headline, insightUrl);
                            }
                        };

                        snackbar.setAction(spannableCta, clickListener);
                        snackbar.show();
                        // Showing resets the skip counter and sets the shown flag, so the gap
                        // counts again from zero.
                        PreferenceStore.getPreferences(getApplicationContext()).edit().putInt("key_browser_snackbar_session_count", 0).apply();
                        PreferenceStore.getPreferences(getApplicationContext()).edit().putBoolean("key_browser_snackbar_shown", true).apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFeedAvailable(String id, MasterFeedCacheEntry sessionConfig) {
            }

            @Override
            public void onConfigLoaded(String id, TranslationsCache sessionData) {
            }

            @Override
            public void onPublicationError(String id, VolleyError e) {
            }
        });
    }

    @Override
    public void setSegmentView(View segmentView) {
    }

    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        // The activity acts as its own lifecycle listener, so the segment callbacks it overrides
        // are the ones used.
        return this;
    }

    @Override
    public void onResponse(VolleyResponse<BottomViewModel> response,
                  BottomViewModel tab) {
        // Only successful responses reveal the tab strip; failures leave it hidden and tabData
        // null.
        if (response.isSuccess()) {

            // A 600 ms slide from the bottom with deceleration animates the tab strip into view.
            Transition transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(600);
            transition.setInterpolator(new DecelerateInterpolator());

            if (parentLayout != null) {
                TransitionManager.beginDelayedTransition(parentLayout, transition);
            }

            bottomTabView.setVisibility(View.VISIBLE);

            // Store the tab data for back navigation
            tabData = tab;

            // Set the tab data in the view
            bottomTabView.bind(tab, sessionInfo.code, sessionInfo.languageId);
        }
    }

    /**
     * Sets the tracker flag that onStop clears; no-op when the application or tracker is
     * unavailable.
     */
    private void setForegroundState() {
        SharedApplication application = (SharedApplication) AppComponentManager.getInstance(this);
        if (application != null && application.getActivityTracker() != null) {
            application.getActivityTracker().setPublicHtmlActive(true);
        }
    }

    private void handleIntentAsync(final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleIntent(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.logException(PublicHtmlActivity.this, e);
                }
            }
        });
    }
    /**
     * A null intent closes the screen. When "isFromMain" is false, the screen hands off when the
     * tracking and background flags are equal (both true or both false) and loads the URL here
     * when they differ. When "isFromMain" is true, the URL always loads here.
     */
    private void handleIntent(Intent intent) {

        if (intent == null) {
            finish();
            return;
        }

        boolean internalRedirect = false;
        if (intent.getExtras() != null) {
            internalRedirect = intent.getExtras().getBoolean("isFromMain", false);
        }
        ActivityTracker appConfig = AppComponentManager.getInstance(this).getActivityTracker();

        if (!internalRedirect) {
            // Normal navigation flow
            if (appConfig.isTrackingEnabled() && appConfig.isFromBackground()) {
                launchBrowserActivity(intent, appConfig);
            } else if (appConfig.isTrackingEnabled() && !appConfig.isFromBackground()) {
                loadUrlFromIntent(intent);
            } else if (!appConfig.isTrackingEnabled() && appConfig.isFromBackground()) {
                loadUrlFromIntent(intent);
            } else if (!appConfig.isTrackingEnabled() && !appConfig.isFromBackground()) {
                launchBrowserActivity(intent, appConfig);
            }
        } else {
            // Opened from the main screen, always load URL directly
            loadUrlFromIntent(intent);
        }
    }
}
