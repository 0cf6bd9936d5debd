/*
 * Reacts to two broadcast actions, but only after the user has accepted the EULA. The download
 * action starts AutoDownloadEpaperService under a wake lock when at least a day has passed since
 * the stored attempt and an asset id, the auto-download setting, a stored publication and download
 * permission all allow it. The delete action asks AppComponent to delete e-papers.
 */
package com.ixvevel.np.shared.epaper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixvevel.np.core.manager.InitListener;
import logging.Logger;
import com.ixvevel.np.shared.R;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.epaper.AppComponent;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import app.attribution.CrashReporter;
import com.ixvevel.np.shared.utils.CommonUtils;

public class AutoDownloadIntentReceiver extends WakefulBroadcastReceiver {
    /**
     * Deletes at once if AppComponent is ready, otherwise registers a listener that deletes after
     * initialization; a null component means nothing happens.
     */
    private void autoDeleteEpaper(Context context) {
        final AppComponent appComponent = AppComponent.getInstance(context);
        if (appComponent != null) {
            if (appComponent.isInitialized()) {
                appComponent.autoDeleteEpapers();
            } else {
                appComponent.addInitListener(new InitListener() {
                    @Override
                    public void onInitialized() {
                        appComponent.autoDeleteEpapers();
                    }
                });
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the preference is unset, the default is the inverse of the eula_default_value
        // resource.
        if (!PreferenceStore.getPreferences(context).getBoolean("eulaAccepted", !context.getResources().getBoolean(R.bool.eula_default_value))) {
            return;
        }

        long lastTime = 0;

        if (intent != null) {
            try {

                Logger.debug("EPAPER_DEBUG", intent.getAction());
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if ("np.intent.action.epaper.autodownload".equals(action)) {
                        // Stays 0 if no attempt was stored, so a first run passes the one-day
                        // test.
                        lastTime = PreferenceStore.getLong(context, "epaper_auto_download_attemp", lastTime);

                        long currentTime = System.currentTimeMillis();
                        // 86,400,000 ms; for example, an attempt stored 23 hours ago gives millis
                        // 82,800,000, below this, so nothing starts.
                        long oneDay = 24 * 60 * 60 * 1000;
                        String assetId = EpaperUtils.getAssetId(context);
                        long millis = currentTime - lastTime;
                        Logger.debug("EPAPER_DEBUG", "AutoDownloadIntentReceiver Millis " + millis + " " + oneDay);
                        PublicationsManager.PubLang publication = PublicationsManager.PubLang.fromPreferences(context);
                        // at most one automatic download attempt per day
                        if (millis >= oneDay && CommonUtils.isValid(assetId) && EpaperUtils.isAutoDownloadEnabled(context) && publication != null && EpaperUtils.canDownload(context)) {
                            // The wakeful start holds a wake lock until the service completes this
                            // intent.
                            WakefulBroadcastReceiver.startWakefulService(context, new Intent(context, AutoDownloadEpaperService.class));
                        }
                    } else if ("np.intent.action.epaper.autodelete".equalsIgnoreCase(action)) {
                        autoDeleteEpaper(context);
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
                CrashReporter.logException(context, e);
            }
        }
    }
}
