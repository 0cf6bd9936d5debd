package app.feed;

import android.content.Context;

import com.ixvevel.np.shared.manager.InterstitialManager;

/**
 * Counts a page shown to the user. The screens call it just before
 * {@link InterstitialManager#showAlwaysInterstitial}, which waits for its screen gap of counted
 * pages before it loads or shows an interstitial.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    private static void countPage(Context activity) {
        if (activity != null) {
            InterstitialManager.getInstance(activity).incrementPageCount();
        }
    }

    public static void onScreenVisible(Context activity) {
        countPage(activity);
    }

    public static void onScreenShown(Context activity) {
        countPage(activity);
    }

    public static void markScreenVisible(Context activity) {
        countPage(activity);
    }

    public static void onActivityResumed(Context activity) {
        countPage(activity);
    }

    public static void onAdsReady(Context activity) {
        countPage(activity);
    }

    public static void prepare(Context activity) {
        countPage(activity);
    }

    public static void prepareActivity(Context activity) {
        countPage(activity);
    }

    public static void record(Context activity) {
        countPage(activity);
    }

    public static void update(Context activity) {
        countPage(activity);
    }

    public static void updateActivityState(Context activity) {
        countPage(activity);
    }

    public static void updateScreenState(Context activity) {
        countPage(activity);
    }
}
