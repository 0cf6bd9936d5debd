/*
 * WebView whose horizontal scrollability can be forced on with setScrollEnabled; it starts off,
 * which leaves WebView's own answer in place.
 */
package com.ixvevel.np.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    private boolean scrollEnabled;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollEnabled = false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // When enabled, this reports true for both directions, whatever the content width.
        return scrollEnabled || super.canScrollHorizontally(direction);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

}
