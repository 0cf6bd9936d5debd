package com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader;

import com.fentatro.dorlavia.gateway.store.MicroAppItemStore;

import dc.Factory;
import dc.Provider;
import dc.j_2;

public final class MicroAppInteractor_Factory implements Factory<MicroAppInteractor> {
  private final Provider<MicroAppItemStore> microAppItemStoreProvider;

  public MicroAppInteractor_Factory(Provider<MicroAppItemStore> microAppItemStoreProvider) {
    this.microAppItemStoreProvider = microAppItemStoreProvider;
  }

  /**
   * Overload for cd.Provider. It is passed through j_2.a, so the stored field is always a
   * dc.Provider.
   */
  public static MicroAppInteractor_Factory create(
      cd.Provider<MicroAppItemStore> microAppItemStoreProvider) {
    return new MicroAppInteractor_Factory(j_2.a(microAppItemStoreProvider));
  }

  public static MicroAppInteractor_Factory create(
      Provider<MicroAppItemStore> microAppItemStoreProvider) {
    return new MicroAppInteractor_Factory(microAppItemStoreProvider);
  }

  @Override
  public MicroAppInteractor get() {
    // The provider is asked on every get(), and each call builds a new MicroAppInteractor.
    return newInstance(microAppItemStoreProvider.get());
  }

  public static MicroAppInteractor newInstance(MicroAppItemStore microAppItemStore) {
    return new MicroAppInteractor(microAppItemStore);
  }
}
