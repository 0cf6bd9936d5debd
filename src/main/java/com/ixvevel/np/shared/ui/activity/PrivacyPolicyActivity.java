/*
 * Displays the page named by the url extra in a WebView with JavaScript and DOM storage turned on.
 * ForwardingWebClient relays page start, finish and error events to the activity through
 * WebEventListener. A start shows the loading view, and a finish hides it one second later through
 * a main-thread Handler. The WebView is paused and resumed together with the activity, and on
 * destroy the pending hide is cancelled and the view is blanked and destroyed.
 */
package com.ixvevel.np.shared.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.logging2.RemoteLogger;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.ui.article.WebEventListener;

public class PrivacyPolicyActivity extends AppCompatActivity implements WebEventListener {
    private WebView webView;
    private View loadingView;
    private Toolbar toolbar;
    private String url;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Non-static inner class. With no listener set, page events reach only the base WebViewClient.
     */
    public class ForwardingWebClient extends WebViewClient{
        private WebEventListener listener;

        public void setListener(WebEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if((listener!=null)){
                listener.onWebPageFinished(view,url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if((listener!=null)){
                listener.onWebPageStarted(view,url,favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if((listener!=null)){
                listener.onWebPageError(view,request,error);
            }
        }

        /**
         * Returning false lets the WebView load every navigated URL itself instead of handing it
         * to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
        if(loadingView!=null){
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        // The hide runs 1000 ms after the page finishes, and onDestroy removes it if it is still
        // pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getLoadingView(PrivacyPolicyActivity.this)!=null){
                    getLoadingView(PrivacyPolicyActivity.this).setVisibility(View.GONE);
                }
            }
        },1000);

    }

    @Override
    public void onWebPageError(WebView view, WebResourceRequest request, WebResourceError error) {

    }
    private void loadWebView(Intent intent) {
        webView = (WebView) findViewById(ViewIds.webView);
        ForwardingWebClient webClient = new ForwardingWebClient();
        webClient.setListener(this);
        this.webView.setWebViewClient(webClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.getSettings().setDomStorageEnabled(true);
        // Without extras nothing is loaded into the WebView.
        if ((intent != null) && (intent.getExtras() != null)) {
            url = intent.getExtras().getString("url");
            RemoteLogger.debug("PublicHtmlActivity", "loadWebView + url: " + this.url);
            this.webView.loadUrl(url);
        }
    }

    /**
     * pauseTimers pauses timers for every WebView in the process, not only this one. resumeWebView
     * undoes both calls in reverse order.
     */
    private void pauseWebView() {
        try {
            if (webView != null) {
                webView.onPause();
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


    @Override
    public boolean onSupportNavigateUp() {
        // The up button in the action bar behaves exactly like back, and returning true marks the
        // event handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityPrivacyPolicy);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        loadingView = findViewById(ViewIds.loadingView);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle("Privacy Policy");
        loadWebView(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Pending delayed hides are dropped first so none of them runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        try {
            if (webView != null) {
                // Loading about:blank stops the current page before the WebView is destroyed.
                webView.loadUrl("about:blank");
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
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
    }

    /**
     * Static accessor used by the delayed runnable in onWebPageFinished.
     */
    static View getLoadingView(PrivacyPolicyActivity activity){
        return activity.loadingView;
    }
}
