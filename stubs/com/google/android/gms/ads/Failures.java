package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: delivers the no-fill failure of a request on the main thread, as the SDK does. */
public final class Failures {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Failures() {
    }

    public interface Receiver {
        void onFailure(LoadAdError error);
    }

    public static void noFill(final Receiver receiver) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                receiver.onFailure(LoadAdError.noFill());
            }
        });
    }
}
