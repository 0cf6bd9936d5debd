/*
 * Loads a full-screen CTN ad and shows it as a FullScreenAdFragment dialog, reporting the outcome
 * through AdResultCallback. requestCtnAd queues a request on ColombiaAdsManager. When the ad is
 * ready, showCtnAd checks that the AdManager's context is a live AppCompatActivity. If the item
 * has an image URL, it prefetches that image before loadCtnFullScreenAd shows the dialog with the
 * preloaded response. precacheNativeBannerImage is a separate path: it prefetches a given URL and
 * then shows the dialog without a preloaded ad. Both paths share the fragment tag
 * "FullScreenAdsHelper", which is used to find and dismiss an open dialog. A failure at any step
 * is reported as false.
 */
package app.ads3;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.ItemSelection;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.fragment.BundleArgs;
import app.image.ImageRequest;
import app.lifecycle.BaseComponent;
import app.logging2.RemoteLogger;
import app.notify.FragmentHost;
import app.volley.VolleyRequestHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdFragment;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

public class FullScreenAdsHelper extends BaseComponent {

    private final String logTag = "FullScreenAdsHelper";

    /**
     * Receives true once the dialog has been handed to the FragmentManager, and false on any
     * failure along the way.
     */
    public interface AdResultCallback {
        void onResult(boolean success);
    }

    public FullScreenAdsHelper(Context context) {
        super(context);
    }

    /**
     * Returns the instance held by the application object, reached by casting the
     * AppComponentManager result to SharedApplication and calling getRewardManager.
     */
    public static FullScreenAdsHelper getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getRewardManager();
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    /**
     * Starts the CTN flow. The result comes back asynchronously through callback from onAdReady or
     * onAdFailedToLoad. adManager supplies the hosting context and must have an AppCompatActivity
     * as its context for anything to be shown.
     */
    public void requestCtnAd(AdResultCallback callback, String adsKey, String adsCustomId, AdManager adManager) {
        RemoteLogger.debug("FULL_SCREEN", "sending call to ctn ");
        // Read once at request time and captured by the listener, so onAdOpened uses the
        // publication language in force when the request was made.
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
        ColombiaAdsManager manager = ColombiaAdsManager.getInstance(context);
        AdRequestBuilder builder = buildCtnRequest(manager, adManager, adsKey, adsCustomId);
        manager.enqueueAd(context, adManager, builder, new AdStateListener() {
            @Override
            public void onAdReady(Ad ad, Object o) {
                RemoteLogger.debug("FULL_SCREEN", "CTN onAdLoaded");
                // The second argument is cast straight to ItemResponse, so the ad manager must
                // deliver that type here; any other type throws ClassCastException inside the
                // callback.
                ItemResponse response = (ItemResponse) o;
                ItemSelection adItemResponse = new ItemSelection(76);
                adItemResponse.setResponse(response);
                showCtnAd(callback, adManager, adsKey, adItemResponse);
            }

            @Override
            public void onAdOpened(Object o) {
                // Fires when the ad item is opened. It launches the item's deeplink and then
                // closes the full-screen dialog found by the shared tag. Any exception from the
                // lookup or dismissal is only printed.
                if (adManager != null && adManager.getContext() instanceof AppCompatActivity) {
                    DeeplinkLauncher.openAdItem(adManager, o, pubLang, adsKey);
                    try {
                        AppCompatActivity activity = (AppCompatActivity) adManager.getContext();
                        FragmentManager fragmentManager = FragmentHost.getFragmentManager(activity);
                        Fragment fragment = fragmentManager.findFragmentByTag("FullScreenAdsHelper");
                        if (fragment instanceof FullScreenAdFragment) {
                            ((FullScreenAdFragment) fragment).dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Nothing is reported on close; the callback has already received its result when the
            // dialog was shown.
            @Override
            public void onAdClosed(Ad ad) {
            }

            @Override
            public void onAdFailedToLoad(Ad ad, int errorCode) {
                RemoteLogger.debug("FULL_SCREEN", "CTN onAdFailedToLoad->" + errorCode);
                notifyResult(callback, false);
            }
        });
    }

    /**
     * Chooses between prefetching the image first and showing the ad at once. A missing AdManager,
     * context, response or item, a non-AppCompatActivity context or a finishing activity all end
     * with false.
     */
    private void showCtnAd(AdResultCallback callback, AdManager adManager, String adsKey, ItemSelection adItemResponse) {
        if (adManager == null
                || adManager.getContext() == null
                || adItemResponse == null
                || !(adManager.getContext() instanceof AppCompatActivity)) {
            notifyResult(callback, false);
            return;
        }

        AppCompatActivity activity = (AppCompatActivity) adManager.getContext();
        if (activity == null || activity.isFinishing()) {
            notifyResult(callback, false);
            return;
        }

        CmItem item = adItemResponse.getItem();
        if (item != null) {
            // An item with an image URL is shown only after its image has downloaded, so a failed
            // download means the dialog never opens.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                precacheCtnImage(callback, adManager, adsKey, adItemResponse);
            } else {
                loadCtnFullScreenAd(callback, adManager, adsKey, adItemResponse);
            }
        } else {
            notifyResult(callback, false);
        }
    }

    /**
     * Prefetches imageUrl at full screen width and height, then shows the dialog for adsKey
     * without a preloaded ad. A missing loader, a null bitmap or a Volley error all report false.
     */
    public void precacheNativeBannerImage(AppCompatActivity activity, AdResultCallback successCallback, String imageUrl, String adsKey) {
        int height = AppUtils.getScreenHeight(context);
        int width = AppUtils.getScreenWidth(context);

        // The loader is created under this helper's toString(). If none is available, the method
        // fails immediately rather than showing an ad whose image was never fetched.
        VolleyRequestHelper volleyHelper = ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader(this.toString());
        if (volleyHelper != null) {
            RemoteLogger.debug("FULL_SCREEN", "NativeBannerAds sending request for image precaching");
            volleyHelper.submit(
                    new ImageRequest(imageUrl,
                            new VolleyResponse.ResponseListener<Bitmap>() {
                                @Override
                                public void onResponse(VolleyResponse<Bitmap> response, Bitmap result) {
                                    if (result != null) {
                                        RemoteLogger.debug("FULL_SCREEN", "NativeBannerAds request for image precaching SUCCESS");
                                        showNativeBannerFullScreen(successCallback, activity, adsKey);
                                    } else {
                                        notifyResult(successCallback, false);
                                    }
                                }
                            },
                            width,
                            height,
                            ImageView.ScaleType.FIT_XY,
                            Bitmap.Config.RGB_565,
                            new VolleyResponse.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    RemoteLogger.debug("FULL_SCREEN", "NativeBannerAds  request for image precaching results in failure");
                                    notifyResult(successCallback, false);
                                }
                            }, false, -16777216));
        } else {
            notifyResult(successCallback, false);
        }
    }

    /**
     * Shows only when the activity is alive and its FragmentManager has not saved state, since a
     * fragment transaction committed after state is saved throws. Unlike loadCtnFullScreenAd, it
     * does not dismiss an existing dialog first.
     */
    private void showNativeBannerFullScreen(AdResultCallback successCallback, AppCompatActivity activity, String adsKey) {
        if (activity != null && !activity.isFinishing()) {
            RemoteLogger.debug("FULL_SCREEN", "loadCTNFullScreenAds");
            FragmentManager fragmentManager = FragmentHost.getFragmentManager(activity);
            if (!fragmentManager.isStateSaved()) {
                FullScreenAdFragment fragment = createFullScreenDialog(adsKey);
                fragment.show(fragmentManager, "FullScreenAdsHelper");
                notifyResult(successCallback, true);
                return;
            }
        }
        notifyResult(successCallback, false);
    }

    /**
     * The caller has already checked that the item and its image URL are present. On success the
     * flow continues into loadCtnFullScreenAd with the same arguments.
     */
    private void precacheCtnImage(AdResultCallback callback, AdManager adManager, String adsKey, ItemSelection adItemResponse) {
        RemoteLogger.debug("FULL_SCREEN", "CTN checkAndPreCacheImage");
        CmItem item = adItemResponse.getItem();
        int height = AppUtils.getScreenHeight(context);
        int width = AppUtils.getScreenWidth(context);
        // Non-banner items are fetched at half the screen height, for example 1920 becomes 960,
        // while banners use the full height.
        if (item.getItemType() != ColombiaAdManager.ITEM_TYPE.BANNER) {
            height = height / 2;
        }
        VolleyRequestHelper volleyHelper = ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader(this.toString());
        if (volleyHelper != null) {
            RemoteLogger.debug("FULL_SCREEN", "CTN sending request for image precaching");
            volleyHelper.submit(
                    new ImageRequest(item.getImageUrl(),
                            new VolleyResponse.ResponseListener<Bitmap>() {
                                @Override
                                public void onResponse(VolleyResponse<Bitmap> response, Bitmap result) {
                                    if (result != null) {
                                        RemoteLogger.debug("FULL_SCREEN", "CTN sending request for image precaching SUCCESS");
                                        loadCtnFullScreenAd(callback, adManager, adsKey, adItemResponse);
                                    } else {
                                        notifyResult(callback, false);
                                    }
                                }
                            },
                            width,
                            height,
                            ImageView.ScaleType.FIT_XY,
                            Bitmap.Config.RGB_565,
                            new VolleyResponse.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    RemoteLogger.debug("FULL_SCREEN", "CTN sending request for image precaching results in failure");
                                    notifyResult(callback, false);
                                }
                            }, false, -16777216));
        } else {
            notifyResult(callback, false);
        }
    }

    /**
     * Reached directly from showCtnAd or later from the image callback, so the AdManager and
     * context checks are repeated here. It does not recheck isFinishing or isStateSaved; an
     * exception from show is caught and reported as false.
     */
    private void loadCtnFullScreenAd(AdResultCallback callback, AdManager adManager, String adsKey, ItemSelection response) {
        if (adManager == null
                || adManager.getContext() == null
                || response == null
                || !(adManager.getContext() instanceof AppCompatActivity)) {
            notifyResult(callback, false);
            return;
        }

        RemoteLogger.debug("FULL_SCREEN", "loadCTNFullScreenAds");
        try {
            // Closing any dialog already under the shared tag keeps only one full-screen ad
            // fragment attached at a time.
            dismissExistingDialog(adManager);
            AppCompatActivity activity = (AppCompatActivity) adManager.getContext();
            FragmentManager fragmentManager = FragmentHost.getFragmentManager(activity);
            FullScreenAdFragment fragment = createFullScreenDialog(adsKey);
            fragment.setPreloadedAd(response);
            fragment.show(fragmentManager, "FullScreenAdsHelper");
            // This call sits inside the try block. If the callback itself throws, the catch prints
            // the exception and notifyResult is then called again with false.
            notifyResult(callback, true);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyResult(callback, false);
    }

    /**
     * Allows a null callback, so callers may ignore the outcome.
     */
    private void notifyResult(AdResultCallback callback, boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }

    /**
     * Builds a cancelable dialog fragment whose arguments carry adsKey as its section, as laid out
     * by buildSectionBundle.
     */
    private FullScreenAdFragment createFullScreenDialog(String adsKey) {
        FullScreenAdFragment fragment = new FullScreenAdFragment();
        fragment.setStyle(2, 2);
        fragment.setArguments(buildSectionBundle(adsKey));
        fragment.setCancelable(true);
        return fragment;
    }

    /**
     * The cast throws if the context is not an AppCompatActivity; that exception, like any from
     * the lookup or dismissal, is printed and ignored.
     */
    private void dismissExistingDialog(AdManager adManager) {
        try {
            AppCompatActivity activity = (AppCompatActivity) adManager.getContext();
            FragmentManager fragmentManager = FragmentHost.getFragmentManager(activity);
            Fragment fragment = fragmentManager.findFragmentByTag("FullScreenAdsHelper");
            if (fragment instanceof FullScreenAdFragment) {
                ((FullScreenAdFragment) fragment).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adsKey is used as the site id, the domain and the ad slot all at once. The category is
     * always "Show-Article", and the flags are fixed to personalised, debug on and restricted
     * processing on.
     */
    private AdRequestBuilder buildCtnRequest(ColombiaAdsManager manager, AdManager adManager, String adsKey, String adsCustomId) {
        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
        AdRequestBuilder builder = manager.loaderForType(adManager, 1, 0);

        builder.setCustomId(adsCustomId);
        builder.setSiteId(adsKey);
        builder.setDomain(adsKey);
        // A publication with a parent sends the parent's shortName as the content URL; otherwise
        // it sends its own.
        String contentUrl = pubLang.parent != null ? pubLang.parent.shortName : pubLang.shortName;
        builder.setContentUrl(contentUrl);
        builder.setAdSlot(adsKey);
        builder.setNonPersonalized(false);
        builder.setCategory("Show-Article");
        builder.setDebugEnabled(true);
        builder.setRestrictedProcessing(true);
        return builder;
    }

    /**
     * adsKey fills the section name, the English section name and the section id alike.
     */
    private Bundle buildSectionBundle(String adsKey) {
        Bundle bundle = new Bundle();

        bundle.putString("sectionName", adsKey);
        bundle.putString("sectionNameEng", adsKey);
        bundle.putString("sectionID", adsKey);

        PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
        // The bundle gets a PubLang rebuilt from just the stored languageId and code, so other
        // fields of the stored value are not carried.
        BundleArgs.withPubLang(bundle, PublicationsManager.PubLang.create(pubLang.languageId, pubLang.code));
        return bundle;
    }
}
