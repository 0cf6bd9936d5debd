package com.ixvevel.np.application;

import androidx.annotation.NonNull;

import com.ixvevel.np.core.application.ApplicationConfig;
import com.ixvevel.np.core.application.ApplicationController;
import com.ixvevel.np.shared.application.SharedApplication;

import dorlavia.DorlaviaApplicationConfig;
import dorlavia.DorlaviaApplicationController;

/**
 * Plugs the Dorlavia config and controller into the factory hooks of SharedApplication; all
 * startup logic stays in the superclass.
 */
public class DorlaviaApplication extends SharedApplication {

    @Override
    protected ApplicationConfig createApplicationConfig() {
        return new DorlaviaApplicationConfig();
    }

    @Override
    @NonNull
    protected ApplicationController createApplicationController() {
        return new DorlaviaApplicationController();
    }

}
