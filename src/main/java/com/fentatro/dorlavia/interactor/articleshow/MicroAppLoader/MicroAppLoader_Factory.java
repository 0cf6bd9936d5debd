/*
 * Dagger factory for MicroAppLoader, built like MicroAppInteractor_Factory: get asks the stored
 * provider for a MicroAppInteractor and wraps it in a new loader each time.
 */
package com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MicroAppLoader_Factory implements Factory<MicroAppLoader> {
  private final Provider<MicroAppInteractor> microAppInteractorProvider;

  public MicroAppLoader_Factory(Provider<MicroAppInteractor> microAppInteractorProvider) {
    this.microAppInteractorProvider = microAppInteractorProvider;
  }

  public static MicroAppLoader_Factory create(
      javax.inject.Provider<MicroAppInteractor> microAppInteractorProvider) {
    // Overload for javax.inject.Provider. It goes through Providers.asDaggerProvider so the field keeps a single Provider
    // type.
    return new MicroAppLoader_Factory(Providers.asDaggerProvider(microAppInteractorProvider));
  }

  public static MicroAppLoader_Factory create(
      Provider<MicroAppInteractor> microAppInteractorProvider) {
    return new MicroAppLoader_Factory(microAppInteractorProvider);
  }

  @Override
  public MicroAppLoader get() {
    // Each call yields a new loader; whether loaders share an interactor depends on how the
    // supplied provider is scoped.
    return newInstance(microAppInteractorProvider.get());
  }

  public static MicroAppLoader newInstance(MicroAppInteractor microAppInteractor) {
    return new MicroAppLoader(microAppInteractor);
  }
}
