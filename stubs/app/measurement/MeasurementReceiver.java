package app.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the analytics SDK's campaign tracking receiver (not served here): it keeps the
 * install referrer of a com.android.vending.INSTALL_REFERRER broadcast in the app's preferences
 * ("measurement_prefs", key "referrer"), where that SDK would have read its campaign.
 */
public class MeasurementReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        context.getSharedPreferences("measurement_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString("referrer", referrer)
                .apply();
    }
}
