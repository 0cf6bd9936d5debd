/*
 * Runs a WifiChangeMonitor from service creation until destruction, with the service itself as
 * listener. When the monitor calls onStopRequested, the service stops itself, and the resulting
 * onDestroy stops the monitor and clears the field. Start commands use the default Service
 * behaviour, and onBind returns null, so clients cannot bind.
 */
package com.ixvevel.np.shared.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import logging.Logger;
import com.ixvevel.np.shared.notification.wifi.WifiChangeMonitor;

public class UserOnWifiNotificationService extends Service implements WifiChangeMonitor.WifiChangeListener {
    private WifiChangeMonitor wifiMonitor;

    @Override
    public void onStopRequested() {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wifiMonitor = new WifiChangeMonitor(this, this);
        wifiMonitor.start();
    }

    @Override
    public void onDestroy() {
        Logger.info("UserOnWifiNotificationService", "stopping wifi change service ");
        if (wifiMonitor != null) {
            wifiMonitor.stop();
            // Clearing the field means a later onDestroy finds null and does not call stop again.
            wifiMonitor = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
