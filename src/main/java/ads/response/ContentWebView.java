package ads.response;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows an ad's HTML content; its owner sets it up and loads the markup.
 */
public class ContentWebView extends WebView {

    public ContentWebView(Context context) {
        super(context);
    }
}
