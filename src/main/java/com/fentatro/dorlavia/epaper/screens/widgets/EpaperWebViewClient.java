/*
 * Forwards WebView's page-finished callback to the page controller set on it.
 */
package com.fentatro.dorlavia.epaper.screens.widgets;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import modules.epaper.core.feature.controller.detail.EpaperScreenContext;

/**
 * Tells a page's controller when its web view has drawn the page.
 */
public class EpaperWebViewClient extends WebViewClient {
    private EpaperScreenContext controller;

    public void setController(EpaperScreenContext controller) {
        this.controller = controller;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A page that finishes before setController is called reports nothing, and the later
        // setController does not replay it.
        if (controller != null) {
            controller.onContentShown();
        }
    }
}
