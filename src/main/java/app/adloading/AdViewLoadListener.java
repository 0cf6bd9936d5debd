/*
 * Receives a loaded ad view, or its error, open and close events.
 */
package app.adloading;

import android.view.View;

public interface AdViewLoadListener {
    void onAdLoaded(View adView);

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdOpened(AdViewLoader source);
}
