package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleFacebookViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

/**
 * Shows a Facebook post embedded in an article: its block quote markup is loaded in a WebView
 * together with Facebook's embed script, and links in it open outside the app.
 */
public class FaceBookItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
    WebView webView;
    private int hashCode;

    public FaceBookItemViewHolder(View view) {
        super(view);
        this.webView = view.findViewById(AppResources.ViewIds.web_view);
        // Not recycled, so the WebView keeps the embed loaded for this item.
        setIsRecyclable(false);
        this.webView.setBackgroundColor(Color.WHITE);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                try {
                    webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    private String appendEmbedScriptIfNotAdded(String blockQuote) {
        if (TextUtils.isEmpty(blockQuote) || blockQuote.contains("<script")) {
            return blockQuote;
        }
        return "<div id=\"fb-root\"></div>" + blockQuote
                + "<script async defer src=\"https://connect.facebook.net/en_US/sdk.js#xfbml=1\"></script>";
    }

    @Override
    protected void bindView() {
        ArticleFacebookViewItem item = (ArticleFacebookViewItem) ((ArticleElementItem) getController().getItem()).getArticleElement();
        String markup = appendEmbedScriptIfNotAdded(item.getBlockQuote());
        // Loads only when the markup differs from what the WebView already shows.
        if (!TextUtils.isEmpty(markup) && markup.hashCode() != hashCode) {
            webView.loadDataWithBaseURL("https://www.facebook.com", markup, "text/html", "utf-8", null);
            hashCode = markup.hashCode();
        }
    }

    @Override
    protected void unBindView() {
    }
}
