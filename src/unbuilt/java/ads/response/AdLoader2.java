/*
 * Loader that turns a fetch outcome into per-slot responses through AdResponseDispatcher. Success
 * and failure both end in a dispatch. A failure wraps its exception in a failed, unparsed
 * ItemJsonResult, so every requested slot still receives a response. tryLoadAds starts a load only
 * when requests exist and Colombia is enabled; otherwise it reports INVALID_REQUEST through
 * onFailure.
 */
package ads.response;

import android.util.Log;

import com.ixvevel.colombia.android.network.ErrorCode;

import java.util.concurrent.ExecutorService;

import ads.settings.SettingsStore;

public class AdLoader2 extends AdLoader {
    public static final String TAG = "ctca.j.h";

    public AdLoader2(ExecutorService executor, com.ixvevel.colombia.android.service.d_2 builder) {
        super(executor, builder);
    }

    @Override
    public void onSuccess(ItemJsonResult result) {
        try {
            AdResponseDispatcher adResponseDispatcher = new AdResponseDispatcher(getRequest(), result);
            adResponseDispatcher.dispatch();
        } catch (Exception e) {
            // A dispatch error is routed into the failure path so listeners still hear about it.
            onFailure(e);
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.i("Col:aos:7.3.0", "failed to load Colombia Ads:" + e);
        try {
            ItemJsonResult itemJsonResult = new ItemJsonResult(true, e);
            itemJsonResult.parsed = false;
            AdResponseDispatcher adResponseDispatcher = new AdResponseDispatcher(getRequest(), itemJsonResult);
            adResponseDispatcher.dispatch();
        } catch (Exception ex) {
            // Errors in the failure path are only logged; nothing retries.
            com.ixvevel.colombia.android.internal.Log.internal(TAG, "Exception", ex);
        }
    }

    public boolean hasAdRequests() {
        // True only with an executor, a request and at least one ad request.
        if (getExecutor() == null || getRequest() == null || getRequest().getAdRequests() == null || getRequest().getAdRequests().size() == 0)
            return false;
        return true;
    }

    public boolean tryLoadAds() {
        if (hasAdRequests() && SettingsStore.isColombiaEnabled()) {
            return load();
        } else {
            onFailure(new Exception(ErrorCode.INVALID_REQUEST.toString()));
            return false;
        }
    }
}
