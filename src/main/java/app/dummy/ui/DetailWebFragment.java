/*
 * Hosts a WebView page inside a section fragment. bindViews puts pageTitle in the title label and
 * hides the loading view. loadUrlInView configures the WebView, attaches a script bridge and loads
 * currentUrl; when currentUrl is empty it shows the loading view and hides the WebView instead.
 * The pageLoaded flag ties these steps together: loadUrlInView sets it at the end, showLoadingView
 * clears it when it shows a translated loading message, and onConnectivityChanged reloads only
 * while it is false. onDestroy detaches the bridge and then destroys the WebView.
 */
package app.dummy.ui;

import app.feed.AppUtils;
import app.fragment.BaseAdFragment;
import app.fragment.SectionWebFragment;
import app.notify.WebPageFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.manager.ManagersHub;

/**
 * Shows currentUrl with a title, reloads when the network returns if no load has happened yet, and
 * exposes a script bridge named "dorlaviaApp".
 */
public class DetailWebFragment extends SectionWebFragment
{

    /**
     * Fetched in onCreate and read by showLoadingView, so it is null until onCreate has run.
     */
    private ManagersHub translationsManager;
    /**
     * False until loadUrlInView runs, and cleared again when showLoadingView shows a loading
     * message. While it is false, a network-available event starts a new load.
     */
    private boolean pageLoaded;

    @Override
    protected void showLoadingView() {
        super.showLoadingView();
        if (getHolder() != null) {
            // The language code picks the TRANSLATIONS entry. If no entry or no loading text is
            // found, the label keeps its layout text and pageLoaded is left unchanged.
            int mCurrentLanguageId = AppUtils.getLanguageCode(getActivity());
            TRANSLATIONS translations = translationsManager.getTranslationsById(mCurrentLanguageId);
             if (translations != null) {
                 String loadingMessage = translations.getLoadingText();
                 if (!TextUtils.isEmpty(loadingMessage)) {
                     LanguageFontTextView loadingLabel = getHolder().getLoadingView().findViewById(ViewIds.loadingText);
                     loadingLabel.setText(loadingMessage);
                     // onConnectivityChanged reads this flag, so false lets the next
                     // network-available event call loadWebContent.
                     pageLoaded = false;
                 }
             }
        }
    }

    /**
     * Overrides the parent with an empty body, so no screen tracking runs for this fragment.
     */
    @Override
    protected void trackCurrentScreen() {
    }

    @Override
    protected void bindViews(BaseAdFragment.AdPagerViewHolder adPagerViewHolder, Bundle bundle) {
        super.bindViews(adPagerViewHolder, bundle);

        // getHolder narrows to WebViewHolder, the type createHolder builds, which is what makes
        // titleView reachable here.
        WebViewHolder holder = getHolder();
        holder.titleView.setText(pageTitle);
        hideLoadingView();

    }

    private void loadWebContent()
    {
        // Passes currentUrl, which loadUrlInView also reads directly.
        loadUrlInView(getHolder(), currentUrl);
    }

    @Override
    protected WebViewHolder createHolder(View view)
    {
        // WebViewHolder looks these same ids up again to fill its own fields.
        return new WebViewHolder(view, ViewIds.webView, ViewIds.progressView);
    }

    @Override
    public WebViewHolder getHolder()
    {
        // Narrows the parent's holder to the type returned by createHolder.
        return (WebViewHolder)super.getHolder();
    }

    @Override
    protected int getLayoutRes()
    {
        return ResourceIds.fragmentDetailWeb;
    }

    @Override
    public void onConnectivityChanged(boolean hasNetwork) {
        super.onConnectivityChanged(hasNetwork);
        // Reloads only when the network is back and no load has been marked done, for example
        // after a loading message cleared pageLoaded.
        if (hasNetwork && !pageLoaded) {
            loadWebContent();
        }
    }

    @Override
    protected void loadUrlInView(WebPageFragment.WebViewHolder holder, String url)
    {
        if (holder != null) {

            // An empty currentUrl takes the else branch, which shows the loading view and hides
            // the WebView instead of loading.
            if (!TextUtils.isEmpty(currentUrl)) {
                hideLoadingView();
                // The client reports page events back to this fragment through setListener.
                WebPageFragment.PageWebViewClient webViewClient = new WebPageFragment.PageWebViewClient();
                webViewClient.setListener(this);
                holder.webView.setWebViewClient(webViewClient);
                // JavaScript must be enabled for page script to reach the bridge added below.
                holder.webView.getSettings().setJavaScriptEnabled(true);
                holder.webView.getSettings().setDomStorageEnabled(true);
                holder.webView.getSettings().setLoadWithOverviewMode(true);
                holder.webView.getSettings().setLoadsImagesAutomatically(true);
                holder.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                holder.webView.getSettings().setUseWideViewPort(true);
                // Pinch zoom stays available while the on-screen zoom buttons are hidden.
                holder.webView.getSettings().setBuiltInZoomControls(true);
                holder.webView.getSettings().setDisplayZoomControls(false);
                holder.webView.getSettings().setSupportZoom(true);
                holder.webView.getSettings().setDefaultTextEncodingName("utf-8");

                // In compatibility mode the WebView may load some HTTP subresources, such as
                // images, inside an HTTPS page.
                holder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                // Page script can call window.dorlaviaApp.haptikCallBack, which finishes the
                // activity.
                holder.webView.addJavascriptInterface(new JsBridge(), "dorlaviaApp");
                if (!TextUtils.isEmpty(this.currentUrl))
                    holder.webView.loadUrl(this.currentUrl);
                holder.webView.setVisibility(View.VISIBLE);

            } else {
                showLoadingView();
                holder.webView.setVisibility(View.GONE);
            }

        }

        // Set whether or not a URL was loaded, and even when holder is null, so a later network
        // change does not trigger another load.
        pageLoaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // showLoadingView dereferences this manager, so it must be set before any loading view is
        // shown.
        translationsManager = ManagersHub.getInstance(this.getActivity());
    }

    @Override
    public void onDestroy()
    {
        if (getHolder() != null) {
            // The bridge is removed first because the WebView cannot be used after destroy.
            getHolder().webView.removeJavascriptInterface("dorlaviaApp");
            getHolder().webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Extends the section holder with the WebView and the title label. The constructor ids go to
     * the parent, while the fields are looked up by fixed ids.
     */
    private class WebViewHolder extends SectionViewHolder
    {
        public final WebView webView;
        public final View contentView;
        private LanguageFontTextView titleView;

        private WebViewHolder(View rootView, int webViewId, int contentViewId)
        {
            super(rootView, webViewId, contentViewId);

            this.webView = ((WebView)rootView.findViewById(ViewIds.webView));
            this.contentView = rootView.findViewById(ViewIds.progressView);
            this.titleView = rootView.findViewById(ViewIds.titleText);
        }
    }

    private class JsBridge {

        /**
         * Only methods carrying this annotation are visible to page script.
         */
        @JavascriptInterface
        public void haptikCallBack(String s) {
           finishActivity();
        }
    }

}
