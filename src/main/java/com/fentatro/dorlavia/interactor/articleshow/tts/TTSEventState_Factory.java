/*
 * Supplies TTSEventState objects to Dagger from a TTSService provider and a TTSInteractor
 * provider, resolving both on each get call. Because the TTSEventState constructor subscribes to
 * service events, every get starts a new subscription; any reuse under ArticleDetailScope comes
 * from outside this factory.
 */
package com.fentatro.dorlavia.interactor.articleshow.tts;

import com.fentatro.dorlavia.gateway.gateway.TTSService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TTSEventState_Factory implements Factory<TTSEventState> {
  private final Provider<TTSService> ttsServiceProvider;

  private final Provider<TTSInteractor> ttsInteractorProvider;

  public TTSEventState_Factory(Provider<TTSService> ttsServiceProvider,
      Provider<TTSInteractor> ttsInteractorProvider) {
    this.ttsServiceProvider = ttsServiceProvider;
    this.ttsInteractorProvider = ttsInteractorProvider;
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider so both create overloads hold
   * the same provider type.
   */
  public static TTSEventState_Factory create(javax.inject.Provider<TTSService> ttsServiceProvider,
      javax.inject.Provider<TTSInteractor> ttsInteractorProvider) {
    return new TTSEventState_Factory(Providers.asDaggerProvider(ttsServiceProvider),
        Providers.asDaggerProvider(ttsInteractorProvider));
  }

  public static TTSEventState newInstance(TTSService ttsService, TTSInteractor ttsInteractor) {
    return new TTSEventState(ttsService, ttsInteractor);
  }

  public static TTSEventState_Factory create(Provider<TTSService> ttsServiceProvider,
      Provider<TTSInteractor> ttsInteractorProvider) {
    return new TTSEventState_Factory(ttsServiceProvider, ttsInteractorProvider);
  }

  @Override
  public TTSEventState get() {
    // The service is resolved before the interactor, following argument order.
    return newInstance(ttsServiceProvider.get(), ttsInteractorProvider.get());
  }
}
