/*
 * Callback contract for WebView page events: page start and finish, loading errors, and a boolean
 * decision on whether a URL load is overridden.
 */
package app.ui.article;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public interface WebEventListener {

    public void onWebPageFinished(WebView view, String url);

    public void onWebPageStarted(WebView view, String url, Bitmap favicon);

    public boolean shouldOverrideUrl(WebView view, String uri);

    public void onWebPageError(WebView view, WebResourceRequest request, WebResourceError error);

}
