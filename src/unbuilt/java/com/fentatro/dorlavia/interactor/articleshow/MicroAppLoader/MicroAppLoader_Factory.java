package com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader;

import dc.Factory;
import dc.Provider;
import dc.j_2;

public final class MicroAppLoader_Factory implements Factory<MicroAppLoader> {
  private final Provider<MicroAppInteractor> microAppInteractorProvider;

  public MicroAppLoader_Factory(Provider<MicroAppInteractor> microAppInteractorProvider) {
    this.microAppInteractorProvider = microAppInteractorProvider;
  }

  public static MicroAppLoader_Factory create(
      cd.Provider<MicroAppInteractor> microAppInteractorProvider) {
    // Overload for cd.Provider. It goes through j_2.a so the field keeps a single dc.Provider
    // type.
    return new MicroAppLoader_Factory(j_2.a(microAppInteractorProvider));
  }

  public static MicroAppLoader_Factory create(
      Provider<MicroAppInteractor> microAppInteractorProvider) {
    return new MicroAppLoader_Factory(microAppInteractorProvider);
  }

  @Override
  public MicroAppLoader get() {
    // Each get() builds a new MicroAppLoader from whatever the provider returns at that moment.
    return newInstance(microAppInteractorProvider.get());
  }

  public static MicroAppLoader newInstance(MicroAppInteractor microAppInteractor) {
    return new MicroAppLoader(microAppInteractor);
  }
}
