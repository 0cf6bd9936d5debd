/*
 * Dagger factory that builds ExistingVideoListFetchInteractor from a provider of
 * ExistingVideoListDataStore. get asks the stored provider for a store and hands it to
 * newInstance, so every get call creates a new interactor. The two create overloads differ only in
 * which Provider type they accept.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation;

import com.fentatro.dorlavia.gateway.store.ExistingVideoListDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ExistingVideoListFetchInteractor_Factory implements Factory<ExistingVideoListFetchInteractor> {
  private final Provider<ExistingVideoListDataStore> existingVideoListDataStoreProvider;

  public ExistingVideoListFetchInteractor_Factory(
      Provider<ExistingVideoListDataStore> existingVideoListDataStoreProvider) {
    this.existingVideoListDataStoreProvider = existingVideoListDataStoreProvider;
  }

  @Override
  public ExistingVideoListFetchInteractor get() {
    // The provider is asked on every call, so whether interactors share one store depends on that
    // provider.
    return newInstance(existingVideoListDataStoreProvider.get());
  }

  /**
   * Takes an javax.inject.Provider and adapts it through Providers.asDaggerProvider. The other create
   * overload stores a Provider as given.
   */
  public static ExistingVideoListFetchInteractor_Factory create(
      javax.inject.Provider<ExistingVideoListDataStore> existingVideoListDataStoreProvider) {
    return new ExistingVideoListFetchInteractor_Factory(
        Providers.asDaggerProvider(existingVideoListDataStoreProvider));
  }

  public static ExistingVideoListFetchInteractor_Factory create(
      Provider<ExistingVideoListDataStore> existingVideoListDataStoreProvider) {
    // Stores the Dagger provider as given, with no wrapping.
    return new ExistingVideoListFetchInteractor_Factory(existingVideoListDataStoreProvider);
  }

  /**
   * Static construction path that get also uses, so both build the interactor the same way.
   */
  public static ExistingVideoListFetchInteractor newInstance(
      ExistingVideoListDataStore existingVideoListDataStore) {
    return new ExistingVideoListFetchInteractor(existingVideoListDataStore);
  }
}
