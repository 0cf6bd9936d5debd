package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the comScore analytics SDK (com.comscore, not served here), an analytics collector: its settings and start; it measures and sends nothing. */
public final class Analytics {
    private static final Configuration CONFIGURATION = new Configuration();
    private static boolean started;
    private static int logLevel;

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void start(Context context) {
        started = true;
    }

    /** The SDK's settings: its publishers and the application's name. */
    public static final class Configuration {
        private final List<PublisherConfiguration> clients = new ArrayList<>();
        private String applicationName;
        private boolean validationMode;

        public void addClient(PublisherConfiguration client) {
            clients.add(client);
        }

        public void setApplicationName(String name) {
            applicationName = name;
        }

        public void enableImplementationValidationMode() {
            validationMode = true;
        }
    }
}
