/*
 * Builds FontTypefaceProvider objects from a font cache interactor, an assets interactor, a font
 * service interactor, an app font interactor and two RxJava schedulers. The factory keeps one
 * provider per dependency. get resolves all six in turn and forwards them to newInstance, which
 * calls the FontTypefaceProvider constructor. The create overloads only choose between
 * javax.inject and Dagger provider types.
 */
package com.fentatro.dorlavia.npdesignEngine;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.npdesignkitinteractor.AppFontInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.AssetsInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontCacheInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontServiceInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontTypefaceProvider_Factory implements Factory<FontTypefaceProvider> {
  private final Provider<FontCacheInteractor> fontCacheInteractorProvider;

  private final Provider<AssetsInteractor> assetsInteractorProvider;

  private final Provider<FontServiceInteractor> fontServiceInteractorProvider;

  private final Provider<AppFontInteractor> appFontInteractorProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so the compiler cannot catch them
   * being swapped. The background one must stay fifth and the main-thread one sixth in every
   * argument list.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Stores all six providers without checks, so a null provider surfaces as a NullPointerException
   * only when get first calls it.
   */
  public FontTypefaceProvider_Factory(Provider<FontCacheInteractor> fontCacheInteractorProvider, Provider<AssetsInteractor> assetsInteractorProvider, Provider<FontServiceInteractor> fontServiceInteractorProvider, Provider<AppFontInteractor> appFontInteractorProvider, Provider<Scheduler> backgroundThreadSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    this.fontCacheInteractorProvider = fontCacheInteractorProvider;
    this.assetsInteractorProvider = assetsInteractorProvider;
    this.fontServiceInteractorProvider = fontServiceInteractorProvider;
    this.appFontInteractorProvider = appFontInteractorProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public FontTypefaceProvider get() {
    // Resolves the providers in declaration order on each call, so every get builds a new
    // FontTypefaceProvider; any sharing of its parts depends on how the supplying providers are
    // scoped.
    return newInstance(fontCacheInteractorProvider.get(), assetsInteractorProvider.get(), fontServiceInteractorProvider.get(), appFontInteractorProvider.get(), backgroundThreadSchedulerProvider.get(), mainThreadSchedulerProvider.get());
  }

  /**
   * This overload takes javax.inject.Provider arguments. Each is wrapped with Providers.asDaggerProvider to
   * fit the fields, in the same order as the constructor.
   */
  public static FontTypefaceProvider_Factory create(javax.inject.Provider<FontCacheInteractor> fontCacheInteractorProvider, javax.inject.Provider<AssetsInteractor> assetsInteractorProvider, javax.inject.Provider<FontServiceInteractor> fontServiceInteractorProvider, javax.inject.Provider<AppFontInteractor> appFontInteractorProvider, javax.inject.Provider<Scheduler> backgroundThreadSchedulerProvider, javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
    return new FontTypefaceProvider_Factory(Providers.asDaggerProvider(fontCacheInteractorProvider), Providers.asDaggerProvider(assetsInteractorProvider), Providers.asDaggerProvider(fontServiceInteractorProvider), Providers.asDaggerProvider(appFontInteractorProvider), Providers.asDaggerProvider(backgroundThreadSchedulerProvider), Providers.asDaggerProvider(mainThreadSchedulerProvider));
  }

  /**
   * Uses the providers as given, without the asDaggerProvider wrapping of the other overload.
   */
  public static FontTypefaceProvider_Factory create(Provider<FontCacheInteractor> fontCacheInteractorProvider, Provider<AssetsInteractor> assetsInteractorProvider, Provider<FontServiceInteractor> fontServiceInteractorProvider, Provider<AppFontInteractor> appFontInteractorProvider, Provider<Scheduler> backgroundThreadSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new FontTypefaceProvider_Factory(fontCacheInteractorProvider, assetsInteractorProvider, fontServiceInteractorProvider, appFontInteractorProvider, backgroundThreadSchedulerProvider, mainThreadSchedulerProvider);
  }

  /**
   * Parameter order mirrors the FontTypefaceProvider constructor; for example, the scheduler
   * passed as backgroundThreadScheduler becomes the constructor's fifth argument.
   */
  public static FontTypefaceProvider newInstance(FontCacheInteractor fontCacheInteractor, AssetsInteractor assetsInteractor, FontServiceInteractor fontServiceInteractor, AppFontInteractor appFontInteractor, Scheduler backgroundThreadScheduler, Scheduler mainThreadScheduler) {
    return new FontTypefaceProvider(fontCacheInteractor, assetsInteractor, fontServiceInteractor, appFontInteractor, backgroundThreadScheduler, mainThreadScheduler);
  }
}
