/*
 * Hosts a WebView that loads either a URL or an HTML string, with JavaScript and DOM storage
 * turned on. Page start, finish and error events return to this fragment through PageWebViewClient
 * and toggle the progress view. The same client sends tel:, mailto:, share, deeplink and other
 * non-http links to system intents or the share flow, and lets http(s) links load in place.
 * onCreate resolves the section name and passes it to the section handler. Lifecycle and
 * visibility callbacks pause or resume the WebView, the back check steps through web history
 * first, and resetState blanks and destroys the WebView.
 */
package app.notify;

import app.fragment.BaseAdFragment;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.ui.article.WebEventListener;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.lifecycle2.ActivityStateManager;
import app.logging2.RemoteLogger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.widget.CustomWebView;
import com.ixvevel.np.shared.manager.AppRateManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public abstract class WebPageFragment extends BaseAdFragment implements WebEventListener {
    /**
     * Set once in onCreate by resolveSection and never left empty, because "webviewother" is the
     * fallback; deeplinks receive it too.
     */
    protected String sectionName;
    /**
     * Updated on external loads and on links the client lets load. It is the base and history URL
     * for HTML loads and the uid of shared items.
     */
    protected String currentUrl;
    /**
     * In this class only a share link's title parameter sets it; it becomes the title of shares
     * and deeplinks.
     */
    protected String pageTitle;
    protected boolean loadFailed;


    protected void reloadPage(WebViewHolder holder) {
        holder.webView.reload();
    }

    /**
     * With isExternal true, url is a real address that is remembered and loaded. With false, url
     * is HTML markup loaded against the current currentUrl. A null or empty url only sets up the
     * view. Each call installs a new client and a new "Android" bridge.
     */
    protected void loadContent(WebViewHolder holder, String url, boolean isExternal) {
        PageWebViewClient webClient = new PageWebViewClient();
        webClient.setListener(this);
        holder.webView.setWebViewClient(webClient);
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.setWebChromeClient(new WebChromeClient());
        holder.webView.getSettings().setDomStorageEnabled(true);
        // Page scripts can call Android.handleAndroidScroll(true/false) to toggle scrolling on a
        // CustomWebView.
        holder.webView.addJavascriptInterface(new ScrollBridge(), "Android");
        if (!TextUtils.isEmpty(url) && isExternal) {
            currentUrl = url;
            holder.webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(url)) {
            holder.webView.loadDataWithBaseURL(currentUrl, url, "text/html", "UTF-8", currentUrl);
        }
    }

    /**
     * Does nothing when the fragment is detached or no section handler exists.
     */
    private void notifyAdSection() {
        if (getActivity() != null) {
            AppRateManager h = ActivityStateManager.getInstance(getActivity()).getSectionHandler();
            if (h != null) {
                h.checkPublicationMatch(sectionName);
            }
        }
    }

    /**
     * Timers are paused before the view itself, and resumeWebView undoes this in the reverse
     * order. Errors are printed and swallowed so lifecycle callbacks never throw from here.
     */
    private void pauseWebView() {
        try {
            if (getHolder()!=null && getHolder().webView != null) {
                WebView v = getHolder().webView;
                v.pauseTimers();
                v.onPause();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void resumeWebView() {
        try {
            // A fragment that is not visible stays paused even when resume is requested.
            if (getUserVisibleHint()) {
                if (getHolder()!=null && getHolder().webView != null) {
                    WebView v = getHolder().webView;
                    v.onResume();
                    v.resumeTimers();
                }
            }
            ;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    private void initSectionName() {
        resolveSection();
    }

    /**
     * Precedence: "section_name_for_ads_webviews", then "sectionNameEng", then "webviewother". For
     * example, arguments holding only sectionNameEng="sports" give "sports". getArguments() must
     * not be null, since it is dereferenced directly.
     */
    private void resolveSection() {
        sectionName = getArguments().getString("section_name_for_ads_webviews");
        if (TextUtils.isEmpty(sectionName)) {
            String tmp = getArguments().getString("sectionNameEng");
            if (!TextUtils.isEmpty(tmp)) {
                sectionName = tmp;
            } else {
                sectionName = "webviewother";
            }
        }
        notifyAdSection();
    }


    @Override
    protected int getLayoutRes() {
        return ResourceIds.webPageLayout;
    }

    @Override
    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
        if (isAdded() && getHolder() != null) {
            getHolder().progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        if (isAdded() && getHolder() != null) {
            // The holder is read again inside the Runnable, because the view can be gone by the
            // time the one-second delay ends.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
					final WebViewHolder h = getHolder();
					if (h != null) {
						h.progressView.setVisibility(View.GONE);
					}
                }
            }, 1000);
        }
    }

    /**
     * An error leaves the progress view shown, the same as a page start.
     */
    @Override
    public void onWebPageError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (isAdded() && getHolder() != null) {
            getHolder().progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }


    /**
     * Reached only when no scheme branch in shouldOverrideUrlLoading has already claimed the link.
     * That makes currentUrl track the pages that actually load, and returning false lets the
     * WebView load them.
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        currentUrl = url;
        return false;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.webNavigationIcon;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        // A String payload is treated as HTML markup, not as a URL.
        if (data instanceof String) {
            loadContent(getHolder(), (String) data, false);
        }
        super.onRequestSuccess(response, data);
    }

    /**
     * Clearing the component and selector and adding the browsable category lets the URI resolve
     * only to activities that accept browsable links. Any failure shows a toast and does not
     * propagate.
     */
    private void startViewIntent(Context c, String url) {
        try {
            Intent iView = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            iView.addCategory(Intent.CATEGORY_BROWSABLE);
            iView.setComponent(null);
            iView.setSelector(null);
            c.startActivity(iView);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showShortToast(c, "App not found");
        }
    }

    private void dialNumber(Context c, String url) {
        try {
            c.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showShortToast(c, "App not found");
        }
    }

    private void sendEmail(Context c, String url) {
        String emailId = MailTo.parse(url).getTo();
        String[] recipients = {emailId};
        MailTo mailTo = MailTo.parse(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        intent.putExtra(Intent.EXTRA_CC, mailTo.getCc() != null ? new String[]{mailTo.getCc()} : null);
        intent.setType("message/rfc822");
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AppUtils.showShortToast(c, "App not found");
        }
    }

    // Splits a shareinapp:// link into key=value pairs separated by "-$" or "$-".
    private static Map<String, String> parseShareParams(String params) {
        try {
            params = params.replace("shareinapp://", "");
            String[] s = params.trim().split("-\\$|\\$-");
            Map<String, String> retMap = new HashMap<>();
            if (s.length > 0) {
                for (String i : s) {
                    // Pieces without "=" are skipped. For duplicate keys the last one wins.
                    if (!TextUtils.isEmpty(i) && i.contains("=")) {
                        try {
                            i = URLDecoder.decode(i, "utf-8");
                        } catch (IllegalArgumentException ignored) {
                            // Already decoded by the caller; the piece is kept as it is.
                        }
                        // The split is at the first "=", so a value such as "url=a?b=c" keeps
                        // "a?b=c" whole.
                        int j = i.indexOf("=");
                        retMap.put(i.substring(0, j), i.substring(j + 1));
                    }
                }
            }
            return retMap;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned only when UTF-8 decoding reports an unsupported encoding.
        return null;
    }

    private void shareContent(Context c, String url) {
        Map<String, String> m;
        try {
            // The whole link is decoded before splitting, so separators and "=" signs that were
            // percent-encoded also act as delimiters.
            m = parseShareParams(URLDecoder.decode(url, "utf-8"));
            if (m != null) {
                // The title parameter replaces pageTitle for the whole fragment, so later shares
                // and dorlavia deeplinks use it too.
                if (!TextUtils.isEmpty(m.get("title"))) {
                    pageTitle = m.get("title");
                }
                String sectionNameEng = getArguments().getString("sectionNameEng");
                boolean onlyWhatsAppShare = WhatsAppShareManager.getInstance(c).isOnlyWhatsAppShare();

                // The fixed link, author and thumbnail prefix tag the item as a web share. Whether
                // it is WhatsApp-only rides on the hasAds flag.
                FeedItemInfo.Builder b = new FeedItemInfo.Builder()
                        .setTitle(pageTitle)
                        .setLink("a")
                        .setAuthor("WebShare-FAB")
                        .setThumbnail("/web" + pageTitle)
                        .setUid(currentUrl)
                        .setPubLang(pubLang)
                        .setHasAds(onlyWhatsAppShare)
                        .setSectionName(pageTitle)
                        .setSubtitle(sectionNameEng);

                String isMicronWeb = m.get("isMicron");
                // Only an isMicron value of "false" (any case) sends the url to the category. A
                // missing or other value puts it in the description.
                if ("false".equalsIgnoreCase(isMicronWeb)) {
                    b.setCategory(m.get("url"));
                } else {
                    b.setDescription(m.get("url"));
                }

                // If the fragment was detached while the item was being built, nothing is shared.
                if (!isAdded()) return;
                ShareUtils.shareAfterReset(c, b, pubLang);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public WebViewHolder getHolder() {
        return (WebViewHolder) super.getHolder();
    }

    protected boolean handleCustomScheme(WebView view, String url) {
        return false;
    }

    /**
     * Both views are looked up by the ids the caller passes. Callers check webView for null before
     * using it.
     */
    public static class WebViewHolder extends AdPagerViewHolder {

        public final WebView webView;
        public final View progressView;

        public WebViewHolder(View itemView, int webViewId, int progressViewId) {
            super(itemView);
            webView = itemView.findViewById(webViewId);
            progressView = itemView.findViewById(progressViewId);
        }
    }

    /**
     * History is cleared before leaving. super.navigateBack runs only when a WebView is present,
     * and errors are swallowed.
     */
    @Override
    protected void navigateBack() {
        try {
            if (getHolder()!=null && getHolder().webView != null) {
                getHolder().webView.clearHistory();
                super.navigateBack();
            }
        } catch (Exception e) {
        }
    }

    public String getSectionName() {
        return sectionName;
    }

    protected void loadUrlInView(WebViewHolder h, String url) {
        loadContent(h, url, true);
    }

    /**
     * Returns true when one web history step was used up, and false when there is no view, no
     * history, or an error.
     */
    protected boolean goBackInWebView() {
        try {
            if (getHolder()!=null && getHolder().webView != null) {
                WebView webView = getHolder().webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSectionName();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When getPaused() already reports a pause, the WebView is not paused a second time.
        if (!getPaused()) {
            pauseWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            resumeWebView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeWebView();
        } else if (!getPaused()) {
            pauseWebView();
        }
    }

    @Override
    public boolean isNavigationLocked() {
        return goBackInWebView() || super.isNavigationLocked();
    }

    @Override
    public void resetState() {
        // The order matters. The page is blanked and history and cache (disk included) are cleared
        // while the view is still alive, and then it is destroyed. The holder keeps the destroyed
        // view, so it must not be loaded again.
        try {
            if (getHolder()!=null && getHolder().webView != null) {
                WebView v = getHolder().webView;
                v.loadUrl("about:blank");
                v.clearHistory();
                v.clearCache(true);
                v.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.resetState();
    }

    /**
     * Passes page events to the listener that loadContent sets, which is this fragment. Without a
     * listener the events are dropped.
     */
    public class PageWebViewClient extends WebViewClient {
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
                listener.onWebPageError(view, request, error);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A request without a URL yields "", and the method returns false so the WebView
            // handles it.
            String url = "";
            if (request.getUrl() != null) {
                url = request.getUrl().toString();
            }
            if (TextUtils.isEmpty(url)) return false;
            boolean override = false;
            if (url.startsWith("tel:")) {
                dialNumber(view.getContext(), url);
                override = true;
            } else if (url.startsWith("mirrorlogin://")) {
                override = handleCustomScheme(view, url);
            } else if (url.startsWith("mailto:")) {
                sendEmail(view.getContext(), url);
                override = true;
            } else if (url.startsWith("shareinapp://")) {
                shareContent(view.getContext(), url);
                override = true;
            } else if (url.startsWith("dorlavia://")) {
                DeeplinkLauncher.openDeeplink(view.getContext(), null, url, pageTitle, pubLang.code, pubLang.languageId, sectionName);
                override = true;
            } else if (url.startsWith("http")) {
                override = false;
            } else {
                // Any other scheme goes to a generic view intent, and a toast appears when nothing
                // can open it.
                startViewIntent(view.getContext(), url);
                override = true;
            }
            // Because of the short-circuit, shouldOverrideUrl runs only for links no branch
            // claimed.
            override = override || listener.shouldOverrideUrl(view, url);
            return override;
        }
    }

    /**
     * Exposed to page JavaScript as "Android". It only acts when the WebView is a CustomWebView.
     */
    public class ScrollBridge {
        @JavascriptInterface
        public void handleAndroidScroll(boolean scrollEnabled) {
            if (getHolder() != null && getHolder().webView != null) {
                WebView v = getHolder().webView;
                if(v instanceof CustomWebView){
                    ((CustomWebView) v).setScrollEnabled(scrollEnabled);
                    RemoteLogger.debug("webView_scroll", scrollEnabled + "");
                }

            }
        }
    }

}
