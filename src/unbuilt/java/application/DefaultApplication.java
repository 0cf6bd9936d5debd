package application;

import app.core2.MainApplication;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;

import appsetup.AppComponentHolder;
import appsetup.AppComponentManagerImpl;

public class DefaultApplication extends MainApplication {
    @Override
    protected ComponentHolder createHolder() {
        return new AppComponentHolder();
    }

    @Override
    protected AppComponentManager createComponentManager() {
        return new AppComponentManagerImpl();
    }
}
