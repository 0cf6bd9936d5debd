/*
 * Filters player state updates and forwards copies of them to the inherited analytics reporting.
 * post hands each update to TaskScheduler, which later runs updateState. updateState drops null
 * states and a state 17 that does not follow state 5 or 12. It then stamps the update time and
 * copies the state and ad info. dispatch calls the inherited reportStatus only when a media config
 * is present. The inherited lastStatus is seeded on the first update and is read to gate later
 * ones.
 */
package in.slike.player.v3core;

import app.util.AppUtils;
import app.util.PreferenceUtils;
import tasks.TaskScheduler;

import android.content.Context;
import android.text.TextUtils;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.Triplet;

import java.util.ArrayList;

public final class PlayerController2 extends AnalyticsReporter {
    private String tag = "SANEWLOGIC";
    private ArrayList<Triplet<MediaConfig, PlayerState2, AdInfo>> pendingQueue = new ArrayList<>();

    /**
     * One shared instance, created when the JVM initializes the holder class on the first call to
     * get.
     */
    public static PlayerController2 getInstance() {
        return PlayerController2.InstanceHolder.get();
    }

    private PlayerController2() {
    }

    private static class InstanceHolder {
        private static final PlayerController2 INSTANCE = new PlayerController2();

        static PlayerController2 get() {
            return INSTANCE;
        }
    }

    private void updateState(PlayerState2 state, AdInfo adInfo, MediaConfig config) {
        AppUtils.getAppContext();
        if (state == null) {
            return;
        }

        // state 17 is only accepted after state 5 or 12
        if (state.state == 17) {
            // A null lastStatus also lets state 17 through, because the seed below is only created
            // afterwards.
            if (this.lastStatus != null && this.lastStatus.state != 5 && this.lastStatus.state != 12) {
                return;
            }
        }

        // On the first accepted update, lastStatus becomes a copy of that update with state 12 and
        // an empty mediaId; this method assigns lastStatus only here.
        if (lastStatus == null) {
            lastStatus = new PlayerState2(state);
            lastStatus.state = 12;
            lastStatus.mediaId = "";
        }

        // The whole update is skipped when an ad event of type 30 repeats the state held in
        // lastStatus. Otherwise the lastUpdate timestamp is written into the caller's own objects.
        if (!(state.state == lastStatus.state && adInfo != null && adInfo.eventType == 30)) {
            state.lastUpdate = System.currentTimeMillis();
            if (adInfo != null) {
                adInfo.lastUpdate = System.currentTimeMillis();
            }

            // Reports a copy, so later changes by the caller do not alter what was sent. An empty
            // mediaId is filled in from the ad info.
            PlayerState2 newState = new PlayerState2(state);
            if (TextUtils.isEmpty(newState.mediaId) && adInfo != null && !TextUtils.isEmpty(adInfo.mediaId)) {
                newState.mediaId = adInfo.mediaId;
            }

            if (adInfo != null && adInfo.eventType == 30) {
                // ad events of type 30 are not dispatched
            } else {
                dispatch(Triplet.of(config, newState, adInfo == null ? null : new AdInfo(adInfo)));
                pendingTrack = newState.mediaId;
            }
        }
    }

    /**
     * Drops the update when there is no config, and swallows any exception from reporting so that
     * it never reaches the scheduler task.
     */
    private void dispatch(Triplet<MediaConfig, PlayerState2, AdInfo> data) {
        try {
            if (data.first == null) {
                return;
            }
            reportStatus(data.first, data.second, data.third);
        } catch (Exception ignored) {
        }
    }

    public long getSyncServerTime(Context context) {
        return PreferenceUtils.getPreferenceLong(context, "satimesyncservertime", 0L);
    }

    public long getSyncLatency(Context context) {
        return PreferenceUtils.getPreferenceLong(context, "satimesynclatency", 0L);
    }

    /**
     * Adds the stored latency to the device clock. With nothing stored the latency is 0, and a
     * latency of 250 gives the clock plus 250 ms.
     */
    public long getSyncedTime(Context context) {
        return System.currentTimeMillis() + getSyncLatency(context);
    }

    public void refresh() {
        initialize(AppUtils.getAppContext());

    }

    /**
     * Returns at once. The update runs later on TaskScheduler, so state and adInfo are read when
     * the task runs, not when post is called.
     */
    public void post(final MediaConfig config, final PlayerState2 state, final AdInfo adInfo) {
        TaskScheduler.INSTANCE.execute(() -> updateState(state, adInfo, config));
    }
}
