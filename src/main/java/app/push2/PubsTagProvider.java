/*
 * Singleton channel helper that adds tags to the set before passing it to
 * NotificationChannelHelper. A cross-publication tag is always added. A consent tag is added when
 * the EULA preference is true, and an opt-out tag when the EULA is accepted but notifications are
 * switched off. The set then goes through AppUtils.buildNotificationTags, the parent class, and a
 * default analytics send.
 */
package app.push2;

import android.content.Context;

import java.util.Set;

import app.prefs.PreferenceStore2;
import analytics.AnalyticsSender;
import app.feed.AppUtils;
import app.notification.NotificationChannelHelper;
import app.resources2.BoolRes;
import news.app.SharedCacheHolder;

public class PubsTagProvider extends NotificationChannelHelper {

    private static volatile PubsTagProvider inst = null;

    private PubsTagProvider(Context context) {
        super(context);
    }

    /**
     * The context from the first call builds the instance; contexts from later calls are ignored.
     */
    public static PubsTagProvider getInstance(Context appCtx) {
        if (inst == null) {

            synchronized (PubsTagProvider.class) {

                if (inst == null) {
                    inst = new PubsTagProvider(appCtx);
                }

            }
        }

        return inst;
    }

    @Override
    public void applyChannelTags(Set<String> channelTags) {
        // A null set skips every addition but is still passed on to buildNotificationTags.
        if (channelTags != null) {
            channelTags.add("across_pubs");
        }

        PreferenceStore2 tracker = SharedCacheHolder.createTracker(getContext());
        // The resource default applies when no EULA value has been stored.
        if (tracker.getBoolean("eulaAccepted", getContext().getResources().getBoolean(BoolRes.eulaAcceptedDefault))) {
            if (channelTags != null) {
                // Adding "across_pubs" again has no effect, since the set already holds it from
                // the earlier step.
                channelTags.add("across_pubs");
                channelTags.add("Yesconsent");
            }
        }

        // notificationEnabled defaults to true, so "Opt Out" is added only when false has been
        // stored.
        if (tracker.getBoolean("eulaAccepted", getContext().getResources().getBoolean(BoolRes.eulaAcceptedDefault)) && !tracker.getBoolean("notificationEnabled", true)) {
            if (channelTags != null) {
                channelTags.add("Opt Out");
            }
        }

        channelTags = AppUtils.buildNotificationTags(getContext(), channelTags);
        super.applyChannelTags(channelTags);
        AnalyticsSender.sendDefault(getContext());
    }
}
