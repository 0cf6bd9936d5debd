/*
 * Shows one ad item inside a frame layout, choosing the child view from the item's banner type: an
 * image view, a web view loaded with HTML built from the item, a Google ad manager view, or a
 * parallax view when a scrollable parent was supplied. commitItem is the entry point; it stores
 * the item, builds the HTML content, adds the child view and registers this view with the item's
 * ad manager, then reports impressions and the D event through the AdEventManager singleton. When
 * the impression cannot be recorded at once, a scroll listener retries it on each scroll of the
 * view tree until the item is marked impressed. setParentScrollableView must be called before
 * commitItem, since the parallax choice is made while the child view is built. clear and clearView
 * release the child views and remove the scroll listener.
 */
package com.ixvevel.colombia.android.service;

import app.net.ViewVisibilityUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.colombia.android.adapters.GoogleNativeAd;
import com.ixvevel.colombia.android.internal.Log;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class BannerAdView extends FrameLayout {

    /**
     * Largest move, in pixels on each axis, between touch down and up that ClickTouchListener
     * still counts as a click; e.g. down at (10,10) and up at (17,15) gives dx 7 and dy 5, so it
     * is a click.
     */
    private final float CLICK_DISPLACEMENT = 8.0F;
    private static final String LOG_TAG = BannerAdView.class.getName();
    private final Context mContext;
    /**
     * Touch-down coordinates saved by ClickTouchListener and compared against the touch-up
     * position.
     */
    float downX;
    float downY;
    private WebView mWeb;
    /**
     * JSON form of the item, passed to the page's setColombiaSDKData function once loading
     * finishes.
     */
    private String itemJson;
    private Item item;
    /**
     * HTML markup that initWebView loads; set by commitColombiaItem from the item's snippet,
     * display tag or script.
     */
    private String content;
    private AppBarLayout appBarLayout = null;
    private View parentScrollableView;
    private ParallaxAdView parallaxAdView;
    /**
     * Set only by initParallaxView; once true, clearing and click listeners go to the parallax
     * child, and impression handling in commitColombiaItem and onSizeChanged is skipped.
     */
    private boolean isParallaxAd;
    private int upperYPos;
    private int lowerYPos;
    private AdManagerAdView adManagerAdView;

    /**
     * Runs on every scroll of the view tree while the item is not yet impressed, and reports
     * visibility once the view is shown on screen.
     */
    private final ViewTreeObserver.OnScrollChangedListener layoutScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (item != null && !item.isImpressed()) {
                if (ViewVisibilityUtils.isViewShown(BannerAdView.this)) {
                    AdEventManager.getInstance().onItemVisible(item);
                }
            }
        }
    };

    public BannerAdView(Context context) {
        super(context);
        this.mContext = context;
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.mContext = context;
    }

    /**
     * Releases the item and child views: recycles a static image bitmap and clears the item, stops
     * and destroys the web view, destroys the ad manager view and removes the scroll listener. Any
     * exception is logged, so a failure part way leaves the remaining steps undone.
     */
    public void clear() {
        try {
            if (isParallaxAd)
                parallaxAdView.clear();
            if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE) {
                if (this.item.getImage() != null) {
                    // The bitmap is recycled before the reference is dropped so its memory is
                    // freed now; the cast assumes a static image item is a NativeItem.
                    this.item.getImage().recycle();
                    ((NativeItem) this.item).setImage(null);
                }
                if (this.item.getImageDrawable() != null && this.item instanceof NativeItem) {
                    ((NativeItem) this.item).clear();
                }
            }
            if (mWeb != null) {
                mWeb.stopLoading();
                mWeb.clearCache(true);
                mWeb.destroy();
            }
            if (adManagerAdView != null) {
                adManagerAdView.destroy();
            }
            if (layoutScrollListener != null && getViewTreeObserver() != null) {
                getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
            }
        } catch (Exception e) {
            Log.internal(LOG_TAG, "Exception", e);
        }
    }

    /**
     * Like clear, but it also clears the web history, leaves static image bitmaps unrecycled, and
     * checks the item for null first.
     */
    public void clearView() {
        try {
            if (isParallaxAd)
                parallaxAdView.clearView();
            if (item != null && item.getImageDrawable() != null && this.item instanceof NativeItem) {
                ((NativeItem) this.item).clear();
            }
            if (mWeb != null) {
                mWeb.stopLoading();
                mWeb.clearHistory();
                mWeb.clearCache(true);
                mWeb.destroy();
            }
            if (adManagerAdView != null) {
                adManagerAdView.destroy();
            }
            if (layoutScrollListener != null && getViewTreeObserver() != null) {
                getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
            }
        } catch (Exception e) {
            Log.internal(LOG_TAG, "Exception", e);
        }
    }

    /**
     * Builds the HTML content for web-based banner types, then creates the child view. GAM items
     * and parallax ads skip impression handling here; for the rest, if the event manager does not
     * take over impressions, the impression is recorded now when the view is visible, and the
     * scroll listener is added to retry later.
     */
    private void commitColombiaItem() {
        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.DFP_GPA || item.getBannerType() == ColombiaAdManager.BANNER_TYPE.COL_GPA) {
            content = ((NativeItem) item).getSnippet();
        } else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.CPD) {
            // CPD and HTML content wrap the tag in a centered div with a device-width viewport and
            // zero body margin so the ad fits the web view width.
            content = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"/>" +
                    "<div style=\"text-align:center;\" > " +
                    " <style>body{margin:0}</style> " + ((NativeItem) item).getDisplayTag() + "</div>";
        } else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.HTML || item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.HTML) {
            content = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"/>" +
                    "<div style=\"text-align:center;\" > " +
                    " <style>body{margin:0}</style> " + ((NativeItem) item).getScript() + "</div>";
        }
        // initView must run after content is set, because initWebView loads content immediately.
        initView();
        if (isParallaxAd)
            parallaxAdView.commitItem(item);
        else if(item.getBannerType() != ColombiaAdManager.BANNER_TYPE.GAM){

            AdEventManager adEventManager = AdEventManager.getInstance();
            if (!adEventManager.handleImpression(((NativeItem) item).getItemResponse(), item, this)) {
                if (item != null && !item.isImpressed() && ViewVisibilityUtils.isViewShown(this)) {
                    AdEventManager.instance.recordImpression((CmItem) item);
                }
                getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
            }

            adEventManager = AdEventManager.instance;
            // Unless the event manager handles it for this response, the D event is triggered only
            // if it has not already been triggered for this item.
            if (!adEventManager.handleDEvent(((NativeItem) item).getItemResponse(), item)) {
                if (item != null && !item.isDEventTriggered())
                    adEventManager.triggerDEvent((CmItem) item);
            }
        }
    }

    /**
     * Creates a web view that accepts third-party cookies, configures it for the item's banner
     * type and loads content as UTF-8 HTML with no base URL. Errors, including running out of
     * memory, are logged and the view is still returned.
     */
    private View initWebView() {

        mWeb = new WebView(mContext);
        mWeb.setContentDescription("banner_web_view");
        try {
            // Any Throwable from the cookie calls is ignored so the ad still loads.
            boolean tp = CookieManager.getInstance().acceptThirdPartyCookies(mWeb);
            if (!tp) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
            }
        } catch (Throwable t) {
        }
        // itemJson must be set before loading, since BannerWebViewClient passes it to the page
        // when loading finishes.
        itemJson = ((NativeItem) item).toJSONObjectString();
        setWebViewProperty();
        try {
            mWeb.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "utf-8", null);
        } catch (OutOfMemoryError e) {
            Log.internal(LOG_TAG, "Exception", e);
        } catch (Exception e) {
            Log.internal(LOG_TAG, "Exception", e);
        }
        return mWeb;
    }

    /**
     * Builds a clickable image view; a click reports the item through performClick. Offline items
     * load from the item's cached image URI and others from the item's drawable; with neither, the
     * view stays empty.
     */
    private View initImageView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setContentDescription("banner_image_view");
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEventManager.getInstance().performClick(item, false);
            }
        });
        if (item.isOffline()) {
            Glide.with(mContext).load(ColombiaUtil.getImageUri(item).toString()).into(imageView);
        } else if (item.getImageDrawable() != null) {
            Glide.with(mContext).load(item.getImageDrawable()).into(imageView);
        }
        return imageView;
    }

    /**
     * Reuses the ad manager view held by the Google item and keeps it so clear can destroy it.
     */
    private View initAdxBannerView() {
        adManagerAdView = ((GoogleNativeAd)item).getAdManagerAdView();
        return adManagerAdView;
    }

    /**
     * Marks this banner as parallax and passes on the app bar and scrollable parent set before
     * commit.
     */
    private View initParallaxView() {
        parallaxAdView = new ParallaxAdView(mContext);
        isParallaxAd = true;
        parallaxAdView.setAppBarLayout(appBarLayout);
        parallaxAdView.setParentScrollableView(parentScrollableView);
        return parallaxAdView;
    }

    /**
     * Picks the child view by banner type, with a web view for any type not named here. The child
     * fills this layout, centered, and this view is then registered with the item's ad manager
     * under the item UID.
     */
    private void initView() {
        View view = null;
        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE) {
            view = initImageView();
        }else if(item.getBannerType() == ColombiaAdManager.BANNER_TYPE.GAM){
            view = initAdxBannerView();
        }
        else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.PARALLAX) {
            if (parentScrollableView != null) {
                view = initParallaxView();
            } else {
                // Without a scrollable parent, the item's banner type is rewritten to STATIC_IMAGE
                // or HTML to match its parallax type, so later checks such as setWebViewProperty
                // treat it as a plain banner.
                android.util.Log.w("Col:aos:7.3.0", "Scrollable parent view is not provided. Loading Banner Ad instead of Parallax ad");
                if (item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.STATIC_IMAGE) {
                    ((NativeItem) item).setBannerType(ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE);
                    view = initImageView();
                } else {
                    ((NativeItem) item).setBannerType(ColombiaAdManager.BANNER_TYPE.HTML);
                    // For a PARALLAX item with parallax type HTML, commitColombiaItem already
                    // built content from its script, so this fallback web view has markup to load.
                    view = initWebView();
                }
            }
        } else {
            view = initWebView();

        }
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParam.gravity = Gravity.CENTER;
        addView(view, layoutParam);
        if (item instanceof NativeItem) {
            if (((NativeItem) item).getAdManager() != null)
                ((NativeItem) item).getAdManager().addView(item.getUID(), this);
        }else if (item instanceof GoogleNativeAd){
            ColombiaAdManager manager = ((GoogleNativeAd) item).getItemResponse().getAdManager();
            if (manager != null)
                manager.addView(item.getUID(), this);
        }
    }

    /**
     * Also forwards to an existing parallax child, so it can be called before or after commitItem.
     */
    public void setAppBarLayout(AppBarLayout appBar) {
        appBarLayout = appBar;
        if (parallaxAdView != null)
            parallaxAdView.setAppBarLayout(appBarLayout);
    }

    /**
     * The listener is redirected to the parallax child only after commitItem has built one;
     * earlier calls go to this frame.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (isParallaxAd) {
            parallaxAdView.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }

    /**
     * Without this, a PARALLAX item is shown as a plain image or web banner.
     */
    public void setParentScrollableView(View scrollableView) {
        this.parentScrollableView = scrollableView;
    }

    /**
     * Enables JavaScript, pop-up windows, DOM storage and autoplay, disables caching and scroll
     * bars, and makes the background transparent. HTML, DFP_GPA and CPD banners get
     * BannerWebViewClient and MoveTouchListener; COL_GPA gets ClickTouchListener so taps report a
     * click; other types get neither. Requires mWeb and item to be set.
     */
    public void setWebViewProperty() {

        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.setBackgroundColor(0x00000000);
        mWeb.setWebChromeClient(new WebChromeClient());
        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.HTML || item.getBannerType() == ColombiaAdManager.BANNER_TYPE.DFP_GPA || item.getBannerType() == ColombiaAdManager.BANNER_TYPE.CPD) {
            mWeb.setWebViewClient(new BannerWebViewClient());
            mWeb.setOnTouchListener(new MoveTouchListener());
        } else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.COL_GPA)
            mWeb.setOnTouchListener(new ClickTouchListener());
    }

    /**
     * Items without an item response are ignored, since later steps read it. Any Throwable during
     * setup is logged rather than thrown to the caller.
     */
    public void commitItem(Item item) {
        try {
            if (item instanceof GoogleNativeAd){
                if (((GoogleNativeAd) item).getItemResponse() == null)
                    return;
            }
            else if (item instanceof NativeItem && ((NativeItem) item).getItemResponse() == null)
                return;
            this.item = item;
            commitColombiaItem();
        } catch (Throwable t) {
            Log.internal(LOG_TAG, "Exception", t);
        }
    }

    /**
     * Hands item data to the page after load and sends each navigation to an outside app instead
     * of the web view.
     */
    public class BannerWebViewClient extends WebViewClient {

       @Override
        public void onPageFinished(WebView view, String url) {
            // Calls the page's setColombiaSDKData function with the item JSON, so the page must
            // define it.
            view.loadUrl("javascript:setColombiaSDKData(" + itemJson + ")");
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number filled in; any other URL goes to
            // ACTION_VIEW. Returning true keeps the web view from loading the URL itself.
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Log.debug("Col:aos:7.3.0", "tel:", e);
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(view.getContext() instanceof Activity))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    Log.debug("Col:aos:7.3.0", "", e);
                }
            }
            return true;
        }
    }

    // Treats a touch as a click only when the finger barely moved between down and up.
    public class ClickTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dx <= CLICK_DISPLACEMENT && dy <= CLICK_DISPLACEMENT) {
                        AdEventManager.getInstance().performClick(item, false);
                    }
                    break;

                // Move events are consumed so the content does not scroll; down and up return
                // false and still reach the web view.
                case MotionEvent.ACTION_MOVE:
                    return true;
            }
            return false;
        }
    }

    // Consumes move events so the web content cannot be scrolled.
    public static class MoveTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
    }

    /**
     * Re-checks the impression once the view has a size, since it may become visible only after
     * layout. The listener is removed before being added so repeated size changes leave a single
     * registration.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            if (item == null) {
                return;
            }
            if (isParallaxAd)
                return;
            if(item.getBannerType() != ColombiaAdManager.BANNER_TYPE.GAM) {
                AdEventManager adEventManager = AdEventManager.getInstance();
                if (!adEventManager.handleImpression(((NativeItem) item).getItemResponse(), item, this)) {
                    if (item != null && !item.isImpressed() && ViewVisibilityUtils.isViewShown(this)) {
                        AdEventManager.instance.recordImpression((CmItem) item);
                    }
                    getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
                    getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
                }
            }
        } catch (Exception e) {
            Log.internal(LOG_TAG, "Exception", e);
        }
    }
}
