/*
 * Base fragment that hosts a WebView with JavaScript and DOM storage enabled. A
 * ForwardingWebClient reports page start, finish and error back to this fragment, which shows or
 * hides a progress view and reports a load failure once for game pages. The WebView is paused and
 * resumed as fragment visibility and the lifecycle change. When the arguments flag a game, the
 * fragment asks for landscape after the activity is created and asks for portrait once back
 * navigation has no web history left.
 */
package app.notify;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import analytics.AnalyticsEvents;
import app.feed.ActivityHelper;
import app.fragment.BundleArgs;
import app.recycler.BaseFragment;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.ui.article.WebEventListener;
import com.ixvevel.np.shared.manager.PublicationsManager;

public abstract class WebViewFragment extends BaseFragment implements WebEventListener {


    /**
     * Updated on every in-page navigation through shouldOverrideUrl.
     */
    protected String url;
    protected String label;
    protected PublicationsManager.PubLang pubLang;
    protected String gameTitle;
    /**
     * gameOrientation comes from the arguments. orientationLocked records that this fragment
     * itself requested an orientation.
     */
    private boolean gameOrientation;
    private boolean orientationLocked;
    /**
     * Keeps the load-failure event to at most one per fragment instance.
     */
    private boolean loadFailReported;

    /**
     * pauseTimers is process-wide on Android, so it also halts timers of other WebViews.
     */
    private void pauseWebView(){
        try {
            if(getHolder() != null && getHolder().webView != null){
                WebView webView = getHolder().webView;
                webView.onPause();
                webView.pauseTimers();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void resumeWebView(){
        try {
            // Resumes only while the fragment is visible to the user, so a hidden page's timers
            // stay paused.
            if(getUserVisibleHint() && getHolder() != null && getHolder().webView != null){
                WebView webView = getHolder().webView;
                webView.resumeTimers();
                webView.onResume();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Does nothing unless game_orientation is true. The first request takes effect only when the
     * screen is not already landscape, and it sets orientationLocked. After that, every request is
     * applied. If the screen starts in landscape, nothing is locked, so the later portrait request
     * is skipped too.
     */
    private void requestGameOrientation(int orientation){
        try {
            if(getActivity() != null && gameOrientation == true) {
                int screenOrientation = getResources().getConfiguration().orientation;
                if(orientationLocked){
                    getActivity().setRequestedOrientation(orientation);
                }else if(screenOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(orientation);
                    orientationLocked = true;
                }
            }
        } catch (Exception e) {}
    }


    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        this.url = url;
        return false;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.E;
    }

    @Override
    public WebHolder getHolder() {
        return (WebHolder) super.getHolder();
    }

    /**
     * Returns true only when the WebView had history and stepped back; exceptions count as not
     * handled.
     */
    protected boolean goBackInWebView() {
        boolean handled = false;
        try {
            if (getHolder() != null && getHolder().webView != null) {
                WebView webView = getHolder().webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                }
            }
        } catch (Exception e) {
        }

        return handled;
    }



    /**
     * The listener is attached before the client is set, so the first page's events reach this
     * fragment. An empty URL configures the view without loading anything.
     */
    protected void setupWebView(WebHolder webHolder, String mUrl) {
        ForwardingWebClient client = new ForwardingWebClient();
        client.setListener(this);
        webHolder.webView.setWebViewClient(client);
        webHolder.webView.getSettings().setJavaScriptEnabled(true);
        webHolder.webView.setWebChromeClient(new WebChromeClient());
        webHolder.webView.getSettings().setDomStorageEnabled(true);
        if (!TextUtils.isEmpty(mUrl)) {
            webHolder.webView.loadUrl(mUrl);
        }

    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.B1;
    }

    @Override
    protected void navigateBack() {
        try {
            // History is cleared before navigating away. With no holder or WebView,
            // super.navigateBack is not called.
            if (getHolder() != null && getHolder().webView != null) {
                getHolder().webView.clearHistory();
                super.navigateBack();
            }
        } catch (Exception e) {}

    }

    @Override
    public void onWebPageFinished(WebView webView, String url) {
        if (isAdded() && getHolder() != null) {
            // The progress view is hidden 1000 ms after the page finishes. The holder is checked
            // again inside the runnable because the view may be gone by then.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getHolder() != null)
                        getHolder().progressView.setVisibility(View.GONE);
                }
            },1000);
        }
    }

    @Override
    public void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
        if (isAdded() && getHolder() != null) {
            getHolder().progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Tracked only for game pages. The key joins the current time in milliseconds and the game
        // title.
        if(!TextUtils.isEmpty(gameTitle) && getActivity() != null && !loadFailReported){
            String itemUniqueKey = System.currentTimeMillis() + "_"+gameTitle;
            AnalyticsEvents.trackGames(getActivity(), pubLang,"LoadFailWebView",itemUniqueKey);
            loadFailReported = true;
        }
    }


    public static class WebHolder extends BaseFragment.BaseHolder {

        public final WebView webView;
        public final View progressView;

        /**
         * The view ids come from the caller, so subclasses can use their own layouts.
         */
        public WebHolder(View itemView,int webViewId,int progressViewId) {
            super(itemView);
            webView = (WebView) itemView.findViewById(webViewId);
            progressView = itemView.findViewById(progressViewId);
        }
    }

    /**
     * Each callback runs the default WebViewClient behaviour first and then forwards the event; a
     * null listener drops the event.
     */
    public class ForwardingWebClient extends WebViewClient {

        private WebEventListener listener;

        public void setListener(WebEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (listener != null) {
                listener.onWebPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (listener != null) {
                listener.onWebPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (listener != null) {
                listener.onWebPageError(view,request,error);
            }
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Landscape is requested here, once the activity exists, because the orientation request
        // needs getActivity().
        requestGameOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pubLang is read before the null check on the arguments; the game fields keep their
        // defaults when there are no arguments.
        pubLang = BundleArgs.readPubLang(getArguments());
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameTitle = bundle.getString("play_game_title");
            gameOrientation = bundle.getBoolean("game_orientation",false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWebView();
        if(getUserVisibleHint() && getHolder() != null){
            ActivityHelper.updateActivityState(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisibleHint() && getHolder() != null){
            resumeWebView();
            ActivityHelper.updateActivityState(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            resumeWebView();
        }else{
            pauseWebView();
        }
    }

    @Override
    public boolean isNavigationLocked() {
        // Back first steps through the web history, and portrait is requested only once that
        // history is exhausted. A true result consumes the back press.
        boolean goBackInWebView = goBackInWebView();
        if(goBackInWebView == false){
            requestGameOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return goBackInWebView || super.isNavigationLocked();
    }

    @Override
    public void resetState() {
        try {
            if (getHolder() != null && getHolder().webView != null) {
                WebView webView = getHolder().webView;
                // The page is blanked, the cache (including disk files) is cleared, and the
                // WebView is destroyed, so it cannot be reused afterwards. super.resetState runs
                // even if this throws.
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.destroy();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.resetState();
    }
}
