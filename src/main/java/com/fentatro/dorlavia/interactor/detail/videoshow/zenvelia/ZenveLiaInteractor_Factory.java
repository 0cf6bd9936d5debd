/*
 * Builds ZenveLiaInteractor objects for Dagger from one stored ZenveLiaListDataStore provider.
 * get() reads the provider once per call and delegates to newInstance, so each call returns a new
 * interactor holding whatever data store the provider gives at that moment.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.zenvelia;

import com.fentatro.dorlavia.gateway.store.ZenveLiaListDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ZenveLiaInteractor_Factory implements Factory<ZenveLiaInteractor> {
  /**
   * Set once in the constructor, which both create overloads reach.
   */
  private final Provider<ZenveLiaListDataStore> zenveLiaListDataStoreProvider;

  public ZenveLiaInteractor_Factory(
      Provider<ZenveLiaListDataStore> zenveLiaListDataStoreProvider) {
    this.zenveLiaListDataStoreProvider = zenveLiaListDataStoreProvider;
  }

  @Override
  public ZenveLiaInteractor get() {
    return newInstance(zenveLiaListDataStoreProvider.get());
  }

  /**
   * This overload wraps a javax.inject.Provider with Providers.asDaggerProvider so both provider types share
   * one constructor.
   */
  public static ZenveLiaInteractor_Factory create(
      javax.inject.Provider<ZenveLiaListDataStore> zenveLiaListDataStoreProvider) {
    return new ZenveLiaInteractor_Factory(Providers.asDaggerProvider(zenveLiaListDataStoreProvider));
  }

  public static ZenveLiaInteractor_Factory create(
      Provider<ZenveLiaListDataStore> zenveLiaListDataStoreProvider) {
    // The Dagger Provider overload stores the provider without the asDaggerProvider step.
    return new ZenveLiaInteractor_Factory(zenveLiaListDataStoreProvider);
  }

  /**
   * Lets callers build an interactor from an existing data store without going through the
   * provider.
   */
  public static ZenveLiaInteractor newInstance(
      ZenveLiaListDataStore zenveLiaListDataStore) {
    return new ZenveLiaInteractor(zenveLiaListDataStore);
  }
}
