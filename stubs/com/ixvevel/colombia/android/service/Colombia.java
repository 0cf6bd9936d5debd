package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the SDK's entry points; loadAds ends each ad request of the request in its listener's onItemRequestFailed. */
public final class Colombia {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;

    private Colombia() {
    }

    public static void initAsync(Context context, CmInitListener listener) {
        appContext = context.getApplicationContext();
        if (listener != null) {
            MAIN.post(listener::onSuccess);
        }
    }

    public static void disableNetworkCache() {
    }

    public static void loadAds(final ColombiaAdRequest request) {
        MAIN.post(() -> {
            for (PublisherAdRequest adRequest : request.getRequests()) {
                if (adRequest.getAdListener() != null) {
                    adRequest.getAdListener().onItemRequestFailed(request, null,
                            new Exception("No ad: the Colombia SDK is a stand-in here."));
                }
            }
        });
    }

    /** The SDK's cache folder, in the app's cache directory; null before initAsync. */
    public static File getStorageDirectory() {
        return appContext == null ? null : new File(appContext.getCacheDir(), "colombia");
    }

    public static boolean hasWritePermission() {
        return appContext != null;
    }
}
