/*
 * Gates the inherited startup steps and accessors on the stored "eulaAccepted" preference, falling
 * back to the eula_default_value resource when nothing is stored. Each override reads the flag
 * afresh, so once it turns true the next call runs the superclass logic. Until then both init
 * methods do nothing and both getters return null.
 */
package com.ixvevel.np.application;

import com.ixvevel.np.core.application.ApplicationConfig;
import com.ixvevel.np.core.application.ApplicationController;
import com.ixvevel.timesnews.R;

import prefs.PreferenceUtils;

public class DorlaviaPreburnApplication extends DorlaviaApplication {

    @Override
    public void initializeServices() {
        boolean eulaAccepted = PreferenceUtils.getPreferences(this).getBoolean("eulaAccepted",
                getResources().getBoolean(R.bool.eula_default_value));
        if (eulaAccepted) {
            super.initializeServices();
        }
    }

    @Override
    public ApplicationConfig getApplicationConfig() {
        boolean eulaAccepted = PreferenceUtils.getPreferences(this).getBoolean("eulaAccepted",
                getResources().getBoolean(R.bool.eula_default_value));
        if (eulaAccepted) return super.getApplicationConfig();
        return null;
    }

    @Override
    public ApplicationController getApplicationController() {
        boolean eulaAccepted = PreferenceUtils.getPreferences(this).getBoolean("eulaAccepted",
                getResources().getBoolean(R.bool.eula_default_value));
        if (eulaAccepted) return super.getApplicationController();
        // SharedApplication.onLowMemory and onTrimMemory call into this result inside try blocks,
        // so before acceptance the NullPointerException is caught and passed to CrashReporter.
        return null;
    }

    @Override
    public void initializeDependencies() {
        boolean eulaAccepted = PreferenceUtils.getPreferences(this).getBoolean("eulaAccepted",
                getResources().getBoolean(R.bool.eula_default_value));
        if (eulaAccepted) super.initializeDependencies();
    }

}
