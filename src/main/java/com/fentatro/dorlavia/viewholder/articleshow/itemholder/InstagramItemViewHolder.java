/*
 * Shows an Instagram embed from an article in a WebView with JavaScript on. bindView takes the
 * item's block-quote HTML, adds the embed script if it has none, and loads it against the
 * Instagram origin. The holder is marked non-recyclable and keeps a hash of the loaded HTML and a
 * loaded flag, so a rebind does not reload a page already shown.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleInstagramViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class InstagramItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
    /**
     * The hash of the last HTML passed to the loader; it starts at 0.
     */
    private int hashCode;
    WebView webView;
    private boolean webViewLoaded;

    public InstagramItemViewHolder(View view, int viewType) {
        super(view);
        initView(view);
        // Keeps this holder and its WebView from being reused for other rows.
        setIsRecyclable(false);
        storyInstagramWebViewHolder();
    }

    /**
     * Returns null or empty input unchanged, and also any text that already contains "<script>".
     * Otherwise it appends the script tag, so "<blockquote>…</blockquote>" gains one trailing
     * script element.
     */
    private String appendEmbedScriptIfNotAdded(String blockQuote) {
        if (TextUtils.isEmpty(blockQuote) || blockQuote.contains("<script>")) {
            return blockQuote;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(blockQuote);
        sb.append("<script async defer src=\"//platform.instagram.com/en_US/embeds.js\"></script>");
        return sb.toString();
    }

    private void initView(View view) {
        this.webView = view.findViewById(AppResources.ViewIds.web_view);
    }

    private void loadInstaFeed(String html) {
        try {
            if (this.webView != null && !TextUtils.isEmpty(html)) {
                // The base URL gives the page an https origin, so the protocol-relative script
                // source resolves to https.
                this.webView.loadDataWithBaseURL("https://www.instagram.com", html, null, "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storyInstagramWebViewHolder() {
        this.webView.setBackgroundColor(Color.parseColor("#ffffff"));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Once this is set, bindView never loads again for this holder.
                webViewLoaded = true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            // Links inside the embed are opened outside the app
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(webResourceRequest.getUrl());
                    webView.getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from navigating by itself, even when starting
                // the activity failed.
                return true;
            }
        });
    }

    @Override
    protected void bindView() {
        String embedHtml = appendEmbedScriptIfNotAdded(((ArticleInstagramViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement()).getBlockQuote());
        // Null HTML hashes to 0, which is the field's start value, so it never triggers a load.
        int hashCode = embedHtml == null ? 0 : embedHtml.hashCode();
        // Reload only when nothing is loaded yet and the content has changed
        if (!this.webViewLoaded && this.hashCode != hashCode) {
            loadInstaFeed(embedHtml);
            this.hashCode = hashCode;
        }
    }

    @Override
    protected void unBindView() {
    }
}
