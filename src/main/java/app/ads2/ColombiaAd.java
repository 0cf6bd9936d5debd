/*
 * Wraps one Colombia ad request and acts as its own listener. create builds the request with this
 * object as the callback target, load starts it, and the library's loaded, failed and click
 * callbacks are relayed to the AdStateListener given to load. An optional AdConfigListener
 * receives a config for the request and for each outcome, tagged with the slot value. destroy
 * drops the listener, request and callback so that later library callbacks reach nobody.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.PublisherAdRequest;
import com.ixvevel.np.core.application.AppComponentManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.lifecycle.CrashReporter;
import app.lifecycle.DebouncedComponent;
import app.logging2.RemoteLogger;

public class ColombiaAd extends AdListener implements Ad {
    private com.ixvevel.colombia.android.service.ColombiaAdRequest request;
    private AdStateListener listener;
    private long slot;
    private DebouncedComponent adListener;
    private AdConfigListener callback;
    private String params;

    private ColombiaAd() {
    }

    /**
     * Common config for callback events: width 2, the slot as ad unit id, and the given event
     * type. A request reports type 3, and both outcomes report type 4, told apart by the test-mode
     * flag (true when ready, false on failure with the error as placement).
     */
    private AdConfig2.AdConfigBuilder newBuilder(int event) {
        return new AdConfig2.AdConfigBuilder()
                .setAdWidth(2)
                .setAdUnitId(slot + "")
                .setAdType(event);
    }

    private void logEvent(String event) {
        RemoteLogger.debug("AdmobAds_CTN", event);
    }

    /**
     * The private constructor forces creation here, because the ad object must exist before the
     * PublisherAdRequest that names it as listener. Every param is also added as a custom
     * audience, and the query-string form is kept only for the request log.
     */
    public static ColombiaAd create(
            com.ixvevel.colombia.android.service.ColombiaAdRequest.Builder builder,
            long slot, int slots, String sectionPath, HashMap<String, String> params) {

        ColombiaAd ad = new ColombiaAd();
        PublisherAdRequest request = new PublisherAdRequest.Builder(slot, slots, sectionPath, ad).build();
        builder.addRequest(request);
        if (params != null && !params.isEmpty()) {
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                builder.addCustomAudience(entry.getKey(), entry.getValue());
            }
        }
        ad.params = AdUtils.toQueryString(params);
        ad.slot = slot;
        ad.request = builder.build();
        return ad;
    }

    private void notifyFailed(String error) {
        if (callback != null) {
            AdConfig2.AdConfigBuilder builder = newBuilder(4);
            builder.setTestMode(false);
            builder.setPlacement(error);
            callback.onConfigReady(builder.build());
        }
    }

    private void notifyRequested() {
        if (callback != null) {
            AdConfig2.AdConfigBuilder builder = newBuilder(3);
            callback.onConfigReady(builder.build());
        }
    }

    private void notifyReady() {
        if (callback != null) {
            AdConfig2.AdConfigBuilder builder = newBuilder(4);
            builder.setTestMode(true);
            callback.onConfigReady(builder.build());
        }
    }

    @Override
    public void load(Context context, AdStateListener listener) {
        this.listener = listener;

        // The helper component is fetched only once per ad, and only when a context is given;
        // onItemLoaded uses it without a null check. Any exception during loading is logged and
        // reported instead of propagating.
        try {
            if (context != null) {
                AppComponentManager manager = AppComponentManager.getInstance(context);
                if (adListener == null) {
                    adListener = manager.getHelperComponent();
                }
            }
            notifyRequested();

            Colombia.loadAds(request);

            logEvent("AdRequested " + slot + " Param: " + params);
        } catch (Exception e) {
            RemoteLogger.printException(e);
            CrashReporter.logException(context, e);
        }
    }

    @Override
    public void destroy() {
        this.listener = null;
        this.request = null;
        this.callback = null;
    }

    public void setCallback(AdConfigListener readyListener) {
        this.callback = readyListener;
    }

    @Override
    public boolean onItemClick(Item item) {

        // The click is consumed (true) only for a native item with a redirection URL while a
        // listener is attached; otherwise false is returned.
        if (item.getItemType() == ColombiaAdManager.ITEM_TYPE.NATIVE && !TextUtils.isEmpty(item.getRedirectionUrl())) {
            if (listener != null) {
                listener.onAdOpened(item);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemLoaded(final com.ixvevel.colombia.android.service.ColombiaAdRequest request, final ItemResponse response) {
        logEvent("AdLoaded " + slot);
        // Delivery goes through the debounced helper. While the helper still reports pending work,
        // the runnable reposts itself, so the ready callback waits until that clears. It is
        // dropped if destroy ran in the meantime.
        adListener.postDebounced(new Runnable() {
            @Override
            public void run() {
                if (adListener.isPending()) {
                    adListener.postDebounced(this);
                    return;
                }

                if (listener != null) {
                    listener.onAdReady(ColombiaAd.this, response);
                    notifyReady();
                }
            }
        });
    }

    @Override
    public void onItemRequestFailed(com.ixvevel.colombia.android.service.ColombiaAdRequest colombiaAdRequest, ItemResponse itemResponse, Exception e) {
        logEvent("Failed " + slot + " " + e.getLocalizedMessage());
        // After destroy, failures are logged but not relayed or reported.
        if (listener != null) {
            listener.onAdFailedToLoad(this, 0);
            notifyFailed(e.getMessage());
            RemoteLogger.printException(e);
        }
    }

}
