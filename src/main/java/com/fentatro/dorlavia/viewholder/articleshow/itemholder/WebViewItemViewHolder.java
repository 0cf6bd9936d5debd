/*
 * Loads an article element's web URL into a WebView held by a row that is never recycled.
 * JavaScript and a WebViewClient are set up once in the constructor. bindView loads the URL only
 * if no page has finished loading yet and the URL's hash differs from the one last loaded.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleWebViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class WebViewItemViewHolder extends RvViewHolder<ArticleDetailItemController> {

    WebView webView;
    /**
     * Hash of the URL last passed to loadWebView; it starts at 0.
     */
    private int hashCode;
    /**
     * Set to true by onPageFinished; once true, bindView never loads again in this holder.
     */
    private boolean webViewLoaded = false;

    public WebViewItemViewHolder(View itemView, int adapterPosition) {
        super(itemView);
        // Non-recyclable, so RecyclerView never reuses this holder, and with it the loaded page,
        // for another position.
        setIsRecyclable(false);
        initView(itemView);
        storyWebViewHolder();
    }

    private void initView(View itemView) {
        webView = itemView.findViewById(AppResources.ViewIds.web_view);
    }

    private void loadWebView(String webUrl){
        try {
            // An empty URL is skipped, and any exception thrown while loading is printed rather
            // than passed on.
            if (webView!=null && !TextUtils.isEmpty(webUrl)){
                webView.loadUrl(webUrl);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void storyWebViewHolder() {
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After this runs, bindView stops issuing loads even if a different URL is bound.
                webViewLoaded =  true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });


    }


    @Override
    protected void bindView() {
        ArticleElementItem articleElementItem = getController().getItem();
        ArticleWebViewItem articleWebViewItem = (ArticleWebViewItem)articleElementItem.getArticleElement();
        String webUrl = articleWebViewItem.getWebUrl();
        int hashCodeValue = webUrl.hashCode();
        // For example, binding the same URL twice before its page finishes skips the second load,
        // because the hashes match.
        if(!webViewLoaded && hashCode != hashCodeValue){
            loadWebView(webUrl);
            hashCode = hashCodeValue;
        }

    }

    @Override
    protected void unBindView() {

    }
}
