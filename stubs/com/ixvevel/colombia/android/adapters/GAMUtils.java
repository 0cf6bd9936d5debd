package com.ixvevel.colombia.android.adapters;

import android.os.Handler;
import android.os.Looper;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.AdSize;
import com.ixvevel.colombia.android.service.BaseAdRequest;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.PublisherAdRequest;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its helpers for GAM requests. */
public final class GAMUtils {

    private GAMUtils() {
    }

    /** The SDK's sizes as GAM sizes; null when there are none. */
    public static com.google.android.gms.ads.AdSize[] getAdSizeFromGAM(AdSize[] adSizes) {
        if (adSizes == null || adSizes.length == 0) return null;
        com.google.android.gms.ads.AdSize[] sizes = new com.google.android.gms.ads.AdSize[adSizes.length];
        for (int i = 0; i < adSizes.length; i++) {
            if (adSizes[i] == null) return null;
            sizes[i] = new com.google.android.gms.ads.AdSize(adSizes[i].getWidth(), adSizes[i].getHeight());
        }
        return sizes;
    }

    /** The custom targeting of a response, as key and value; this stand-in's responses carry none. */
    public static String[] getGam(ItemResponse itemResponse) {
        return null;
    }

    /** Hands a loaded response to the listeners of its request, on the main thread. */
    public static void onItemLoadedOnMainThread(BaseAdRequest adRequest, ItemResponse itemResponse) {
        if (!(adRequest instanceof ColombiaAdRequest)) return;
        ColombiaAdRequest request = (ColombiaAdRequest) adRequest;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (PublisherAdRequest publisherAdRequest : request.getRequests()) {
                AdListener listener = publisherAdRequest.getAdListener();
                if (listener != null) listener.onItemLoaded(request, itemResponse);
            }
        });
    }
}
