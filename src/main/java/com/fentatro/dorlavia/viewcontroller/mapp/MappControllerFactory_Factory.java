/*
 * Exposes MappControllerFactory to a Dagger graph through dagger.internal.Factory. It stores three
 * Dagger providers, and each get builds a new MappControllerFactory around them. The view model,
 * connection manager and presenter are therefore fetched only when that factory's create runs.
 */
package com.fentatro.dorlavia.viewcontroller.mapp;


import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.presenter.mapp.MappViewModel;
import com.fentatro.dorlavia.presenter.mapp.MappViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MappControllerFactory_Factory implements Factory<MappControllerFactory> {
    private final Provider<MappViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<MappViewPresenter> presenterProvider;

    /**
     * No null checks here; a null provider fails later, inside the MappControllerFactory
     * constructor, when get is called.
     */
    public MappControllerFactory_Factory(Provider<MappViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<MappViewPresenter> presenterProvider) {
        this.viewModelProvider = viewModelProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Adapts the javax.inject providers with Providers.asDaggerProvider before storing them.
     */
    public static MappControllerFactory_Factory create(javax.inject.Provider<MappViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<MappViewPresenter> presenterProvider) {
        return new MappControllerFactory_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(presenterProvider));
    }

    /**
     * Builds the target factory without this wrapper. get delegates here, passing its Dagger
     * providers as javax.inject providers.
     */
    public static MappControllerFactory newInstance(javax.inject.Provider<MappViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<MappViewPresenter> presenterProvider) {
        return new MappControllerFactory(viewModelProvider, connectionManagerProvider, presenterProvider);
    }

    /**
     * Chosen for Dagger-typed arguments, and stores them as given.
     */
    public static MappControllerFactory_Factory create(Provider<MappViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<MappViewPresenter> presenterProvider) {
        return new MappControllerFactory_Factory(viewModelProvider, connectionManagerProvider, presenterProvider);
    }

    /**
     * Returns a fresh factory each time; none is cached.
     */
    @Override
    public MappControllerFactory get() {
        return newInstance(this.viewModelProvider, this.connectionManagerProvider, this.presenterProvider);
    }
}
