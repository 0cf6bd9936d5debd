package app.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a page in a custom tab for a screen. Binding connects the screen once: right after, it is
 * told that it may open its tab; binding again while bound does nothing, until unbind.
 */
public class CustomTabsHelper {

    /**
     * The screen that hosts the tab.
     */
    public interface Listener {
        void onContentReady();

        void openCustomTab();
    }

    private Listener listener;
    private CustomTabsCallback callback;
    private boolean bound;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bind(Activity activity, CustomTabsCallback callback) {
        if (bound || activity == null) {
            return;
        }
        bound = true;
        this.callback = callback;
        // Told after the caller's current step, as a service connection would be.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bound && listener != null) {
                listener.onContentReady();
                listener.openCustomTab();
            }
        });
    }

    public void unbind(Activity activity) {
        bound = false;
        callback = null;
    }

    /**
     * Shows url in a tab; the callback hears TAB_SHOWN, or NAVIGATION_FAILED when no app can
     * show it.
     */
    public void launch(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        CustomTabsIntent intent = new CustomTabsIntent.Builder().setShowTitle(true).build();
        String browser = NetworkUtils.getCustomTabsPackage(activity);
        if (browser != null) {
            intent.intent.setPackage(browser);
        }
        int event;
        try {
            intent.launchUrl(activity, Uri.parse(url));
            event = CustomTabsCallback.TAB_SHOWN;
        } catch (ActivityNotFoundException e) {
            event = CustomTabsCallback.NAVIGATION_FAILED;
        }
        if (callback != null) {
            callback.onNavigationEvent(event, null);
        }
    }
}
