package app.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Off-screen WebView that loads tracking HTML, with JavaScript on so the tags in it run.
 */
public class TrackingWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public TrackingWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
