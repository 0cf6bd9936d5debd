/*
 * Builds MappController objects from caller-supplied MappDialogData plus a view model, connection
 * manager and presenter taken from providers on each create call. Null providers are refused when
 * the factory is built. create refuses null data or any null provider value, naming the 1-based
 * argument position.
 */
package com.fentatro.dorlavia.viewcontroller.mapp;

import javax.inject.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.mapp.MappDialogData;
import com.fentatro.dorlavia.presenter.mapp.MappViewModel;
import com.fentatro.dorlavia.presenter.mapp.MappViewPresenter;

public final class MappControllerFactory {
    private final Provider<MappViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<MappViewPresenter> presenterProvider;

    public MappControllerFactory(Provider<MappViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<MappViewPresenter> presenterProvider) {
        this.viewModelProvider = checkNotNull(viewModelProvider, 1);
        this.connectionManagerProvider = checkNotNull(connectionManagerProvider, 2);
        this.presenterProvider = checkNotNull(presenterProvider, 3);
    }

    /**
     * Returns the reference so it can be used inline; on null, throws NullPointerException naming
     * the given argument position.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        } else {
            return reference;
        }
    }

    /**
     * Checks run left to right, so create(null) fails at index 1 before any provider is called.
     */
    public MappController create(MappDialogData data) {
        return new MappController(checkNotNull(data, 1), checkNotNull(this.viewModelProvider.get(), 2), checkNotNull(this.connectionManagerProvider.get(), 3), checkNotNull(this.presenterProvider.get(), 4));
    }
}
