/*
 * Turns analytics events into breadcrumb strings. Each event that arrives through onAnalyticsEvent
 * is serialized to JSON and handed to the BreadcrumbHandler registered last. Events that arrive
 * before any handler is registered are dropped.
 */
package app.analytics.events;

import app.analytics.breadcrumbs.BreadcrumbHandler;
import app.analytics.breadcrumbs.BreadcrumbSource;

import app.crashreport.nativebridge.Logger;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BreadcrumbAnalyticsReceiver implements AnalyticsEventObserver, BreadcrumbSource {
    private BreadcrumbHandler breadcrumbLogger;

    private static String toBreadcrumbJson(String name, Bundle params) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        // Each bundle value is put as it is; for example, name "open" with key "a" set to 1 yields
        // {"name":"open","parameters":{"a":1}}.
        for (String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        this.breadcrumbLogger = handler;
        Logger.getLogger().debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onAnalyticsEvent(String name, Bundle params) {
        // Reads the field once into a local, so the null check and the call use the same handler
        // even if registerBreadcrumbHandler replaces it in between.
        BreadcrumbHandler handler = this.breadcrumbLogger;
        if (handler != null) {
            try {
                String breadcrumbJson = toBreadcrumbJson(name, params);
                handler.handleBreadcrumb("$A$:" + breadcrumbJson);
            } catch (JSONException e) {
                Logger.getLogger().warn("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
