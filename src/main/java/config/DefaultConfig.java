package config;

import ads.settings.SettingsStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad runtime's settings as it starts: the stored config, or the defaults written in its place
 * when none is stored or it has expired. The SDK-wide values and those sent with each request are
 * kept apart, as the runtime hands them on.
 */
public final class DefaultConfig {
    public static Map<String, Object> sdkDefaults = new HashMap<>();
    public static Map<String, Object> requestDefaults = new HashMap<>();

    private DefaultConfig() {
    }

    public static void load() {
        SettingsStore.initPrefs();
        if (SettingsStore.isConfigExpired()) {
            SettingsStore.saveDefaultConfig();
        }
        Map<String, Object> sdk = new HashMap<>();
        sdk.put("colombia", SettingsStore.isColombiaEnabled());
        sdk.put("maxRetry", SettingsStore.getMaxRetry());
        sdk.put("maxRetryInterval", SettingsStore.getMaxRetryInterval());
        sdk.put("cl", SettingsStore.getCacheLimit());
        sdk.put("oac", SettingsStore.getOfflineAdCount());
        sdk.put("mec", SettingsStore.getMaxEventCount());
        sdk.put("gam_timeout", SettingsStore.getGamTimeout());
        Map<String, Object> request = new HashMap<>();
        request.put("sa", SettingsStore.getSa());
        request.put("vea", SettingsStore.getVea());
        request.put("mpv", SettingsStore.getMaxPerView());
        request.put("est", SettingsStore.getEstimate());
        request.put("px_height", SettingsStore.getPxHeight());
        sdkDefaults = sdk;
        requestDefaults = request;
    }
}
