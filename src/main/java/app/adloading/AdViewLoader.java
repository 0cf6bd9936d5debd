package app.adloading;

import android.content.Context;

import app.ads2.AdConfigListener;

/**
 * An ad that loads into a view and reports to an AdViewLoadListener.
 */
public interface AdViewLoader {
    void load(Context context, AdViewLoadListener listener);

    void setEventListener(AdConfigListener eventListener);

    /**
     * Returns false when the view is kept because clearCache is false and it is still attached.
     */
    boolean destroy(boolean clearCache);
}
