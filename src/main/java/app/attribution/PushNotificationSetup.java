/*
 * Runs once at app start to prepare push notifications. onStart first creates the notification
 * channel through the push component. migratePreferences then compares the stored version code
 * with 605, clears the four NPS survey keys after an update, reports the install status and stores
 * 605. startPushIfEulaAccepted then syncs notification tags if the user accepted the EULA and
 * chose languages, or clears them otherwise. It marks the component ready at the end. Preferences
 * come from SharedCacheHolder each time they are needed, and the push component is created lazily
 * and cached.
 */
package app.attribution;

import app.lifecycle.BaseComponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import app.analytics3.AnalyticsManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import app.feed.AppUtils;
import app.notification.NotificationChannelHelper;
import app.push2.PubsTagProvider;
import app.resources2.BoolRes;
import news.app.SharedCacheHolder;
import app.prefs.PreferenceStore2;

public class PushNotificationSetup extends BaseComponent {
    private NotificationChannelHelper pushComponent;
    /**
     * Set only by migratePreferences when an older stored version is found; isUpdated exposes it.
     */
    private boolean updated;

    public PushNotificationSetup(Context context) {
        super(context);
        // Called in the constructor so the push component exists before onStart uses it.
        this.getPushComponent();
    }

    private void migratePreferences() {
        PreferenceStore2 pr = this.getPreferences();
        int oldVersionCode = pr.getInt("savedVersionCode", 0);
        String status;
        // A stored 0 means no version was ever saved and counts as a fresh install. Any stored
        // value from 1 to 604 counts as an update. Example: 400 gives "update", while 0, 605 or
        // 700 give "freshInstall".
        if (605 > oldVersionCode && oldVersionCode != 0) {
            status = "update";
            pr.remove("key_nps_survey_uploaded");
            pr.remove("key_nps_survey_done");
            pr.remove("key_nps_survey_value");
            pr.remove("key_nps_session_count");
            this.updated = true;
        } else {
            status = "freshInstall";
        }

        AnalyticsManager.getInstance(this.context).updateInstallStatus(status);
        // Both branches write the same value. Whatever the old value, savedVersionCode is 605
        // after this block: it is written in every case except when it already was 605.
        if (this.hasPushStartTime() && oldVersionCode < 190) {
            pr.putInt("savedVersionCode", 605);
        } else if (oldVersionCode != 605) {
            pr.putInt("savedVersionCode", 605);
        }

        this.startPushIfEulaAccepted();
    }

    private PreferenceStore2 getPreferences() {
        return SharedCacheHolder.createTracker(this.getContext());
    }

    public static PushNotificationSetup getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getAdTrackingManager();
    }

    private void startPushIfEulaAccepted() {
        Log.d("PushNotifcation", "PushComponentManager: Ready");
        PreferenceStore2 pr = this.getPreferences();
        // The user counts as accepted only when the eulaAccepted flag holds and a selectedLangs
        // entry exists. The flag falls back to a resource default when it is missing.
        boolean isEulaAccepted = pr.getBoolean("eulaAccepted", this.context.getResources().getBoolean(BoolRes.eulaAcceptedDefault)) && pr.contains("selectedLangs");
        if (isEulaAccepted) {
            AppUtils.syncNotificationTags(this.context);
        } else {
            // An empty set replaces whatever channel tags were applied before.
            this.pushComponent.applyChannelTags(new HashSet<>());
        }

        // Reached only through migratePreferences, so the component becomes ready only after a
        // successful onStart.
        this.markAsReady();
    }

    /**
     * The quiet time that the notification settings keep ("HH:mm" start and end), as today's
     * start and end; null when none is kept or it does not parse.
     */
    public Date[] getSilentPeriod() {
        String start = this.getPreferences().getString("pushStartTime", null);
        String end = this.getPreferences().getString("pushEndTime", null);
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return null;
        }
        try {
            // Each end is set on the current day. Nothing is adjusted when the start is later than
            // the end, so "22:00" and "06:00" give an end that is earlier than the start.
            return new Date[]{todayAt(start), todayAt(end)};
        } catch (Exception e) {
            return null;
        }
    }

    private static Date todayAt(String time) {
        // Example: " 07 : 30" splits into " 07 " and " 30", which trim to 7 and 30 and give today
        // at 07:30:00.000. A value without a colon throws ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException; getSilentPeriod catches both.
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private boolean hasPushStartTime() {
        String cachedPushStartTime = this.getPreferences().getString("pushStartTime", null);
        return !TextUtils.isEmpty(cachedPushStartTime);
    }

    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();

        // If createChannel or migratePreferences throws, the stack trace is printed and
        // markAsReady in startPushIfEulaAccepted is not reached.
        try {
            this.getPushComponent().createChannel(this.getContext());
            this.migratePreferences();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The override point for the push component; getPushComponent calls it at most once while the
     * cached field is non-null.
     */
    protected NotificationChannelHelper createPushComponent(Context context) {
        return PubsTagProvider.getInstance(context);
    }

    public NotificationChannelHelper getPushComponent() {
        if (this.pushComponent == null) {
            this.pushComponent = this.createPushComponent(this.getContext());
        }

        return this.pushComponent;
    }

    public boolean isUpdated() {
        return this.updated;
    }
}
