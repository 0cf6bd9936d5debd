/*
 * Supplies the concrete objects that MainApplication builds on: a ManagerApplication as its
 * ComponentHolder and a SharedApplication as its AppComponentManager, each created fresh per call.
 */
package application;

import app.core2.MainApplication;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;

import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.SharedApplication;

public class DefaultApplication extends MainApplication {
    @Override
    protected ComponentHolder createHolder() {
        return new ManagerApplication();
    }

    @Override
    protected AppComponentManager createComponentManager() {
        return new SharedApplication();
    }
}
