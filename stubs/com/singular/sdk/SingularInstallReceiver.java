package com.singular.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the Singular attribution SDK (com.singular.sdk, not served here), an analytics collector: receives the install referrer; it keeps the referrer of the last install intent. */
public class SingularInstallReceiver extends BroadcastReceiver {
    static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent == null ? null : intent.getStringExtra("referrer");
    }
}
