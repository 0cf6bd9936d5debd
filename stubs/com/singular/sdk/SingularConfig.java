/*
 * Holds settings as given through chained setters that each return this; in these stubs only
 * loggingEnabled is read, by Singular's logging.
 */
package com.singular.sdk;

import android.content.Intent;

/** Stand-in for the Singular attribution SDK (com.singular.sdk, not served here), an analytics collector: its settings, kept as given. */
public class SingularConfig {
    final String apiKey;
    final String secret;
    Intent openIntent;
    SingularLinkHandler linkHandler;
    SingularDeviceAttributionHandler attributionHandler;
    int logLevel;
    boolean loggingEnabled;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withSingularLink(Intent intent, SingularLinkHandler handler) {
        this.openIntent = intent;
        this.linkHandler = handler;
        return this;
    }

    public SingularConfig withSingularDeviceAttribution(SingularDeviceAttributionHandler handler) {
        this.attributionHandler = handler;
        return this;
    }

    public SingularConfig withLogLevel(int level) {
        this.logLevel = level;
        return this;
    }

    public SingularConfig withLoggingEnabled() {
        this.loggingEnabled = true;
        return this;
    }
}
