/*
 * Receives connector messages, reads an event name and parameter bundle from the extras, and hands
 * the event to one of two delegates chosen by the params' "_o" value. Messages without extras or a
 * name are dropped after logging. Delegates are set after construction, and an event routed to a
 * null delegate is discarded.
 */
package normevik;

import connector.AppConfig;

import app.crashreport.nativebridge.Logger;

import app.analytics.events.AnalyticsEventObserver;

import android.os.Bundle;

import java.util.Locale;

/** Forwards Firebase Analytics origin events only to their relevant delegates. */
class AnalyticsEventForwarder implements AppConfig.MessageListener {

    private AnalyticsEventObserver defaultDelegate;
    private AnalyticsEventObserver crashlyticsDelegate;

    private static void dispatch(AnalyticsEventObserver delegate, String name, Bundle params) {
        if (delegate == null) {
            return;
        }
        delegate.onAnalyticsEvent(name, params);
    }

    /**
     * Example: _o = "clx" goes to the crashlytics delegate; an absent _o or any other value goes
     * to the default one.
     */
    private void routeEvent(String name, Bundle params) {
        AnalyticsEventObserver target =
                "clx".equals(params.getString("_o"))
                        ? crashlyticsDelegate
                        : defaultDelegate;
        dispatch(target, name, params);
    }

    @Override
    public void onMessage(int eventCode, Bundle extras) {
        Logger.getLogger()
                .verbose(
                        String.format(
                                Locale.US,
                                "Analytics listener received message. ID: %d, Extras: %s",
                                eventCode,
                                extras));
        if (extras == null) {
            return;
        }
        String name = extras.getString("name");
        if (name != null) {
            Bundle params = extras.getBundle("params");
            // An empty bundle stands in so routeEvent can read "_o" safely; such events go to the
            // default delegate.
            if (params == null) {
                params = new Bundle();
            }
            this.routeEvent(name, params);
        }
    }

    public void setDefaultDelegate(AnalyticsEventObserver delegate) {
        this.defaultDelegate = delegate;
    }

    public void setCrashlyticsDelegate(AnalyticsEventObserver delegate) {
        this.crashlyticsDelegate = delegate;
    }
}
