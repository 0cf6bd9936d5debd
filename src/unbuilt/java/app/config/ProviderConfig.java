/*
 * Holds a ConfigProvider of AppConfig, a string value and an Integer cache that starts as null;
 * the constructor does not keep the Context it receives.
 */
package app.config;

import android.content.Context;

import app.appconfig.AppConfig;
import app.provider.ConfigProvider;

public class ProviderConfig {
    private Integer cachedValue;
    private final ConfigProvider<AppConfig> sendEvent;
    private final String value;

    public ProviderConfig(Context context, ConfigProvider<AppConfig> configProvider, String str) {
        this.sendEvent = configProvider;
        this.value = str;
        this.cachedValue = null;
    }
}
