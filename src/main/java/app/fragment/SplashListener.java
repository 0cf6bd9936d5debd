package app.fragment;

import app.segment.BaseActivity;

/**
 * The host of a {@link SplashAdDialog}: it closes the splash and records the ad as shown.
 */
public interface SplashListener {

    /**
     * Closes the splash; onClosed dismisses the dialog. atf tells whether the ad was above the fold.
     */
    void closeSplash(String adId, Runnable onClosed, boolean atf);

    void markShown(String adId, BaseActivity activity);
}
