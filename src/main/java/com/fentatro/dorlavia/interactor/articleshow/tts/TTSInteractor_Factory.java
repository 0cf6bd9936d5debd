/*
 * Supplies TTSInteractor instances to Dagger, asking the TTSGateway provider on each get call and
 * wrapping the result in a new interactor, so this factory caches nothing itself.
 */
package com.fentatro.dorlavia.interactor.articleshow.tts;

import com.fentatro.dorlavia.gateway.gateway.TTSGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TTSInteractor_Factory implements Factory<TTSInteractor> {
  private final Provider<TTSGateway> ttsGatewayProvider;

  public TTSInteractor_Factory(Provider<TTSGateway> ttsGatewayProvider) {
    this.ttsGatewayProvider = ttsGatewayProvider;
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so it fits the single field
   * type.
   */
  public static TTSInteractor_Factory create(javax.inject.Provider<TTSGateway> ttsGatewayProvider) {
    return new TTSInteractor_Factory(Providers.asDaggerProvider(ttsGatewayProvider));
  }

  /**
   * Builds the interactor directly from a gateway already in hand.
   */
  public static TTSInteractor newInstance(TTSGateway ttsGateway) {
    return new TTSInteractor(ttsGateway);
  }

  public static TTSInteractor_Factory create(Provider<TTSGateway> ttsGatewayProvider) {
    return new TTSInteractor_Factory(ttsGatewayProvider);
  }

  @Override
  public TTSInteractor get() {
    return newInstance(ttsGatewayProvider.get());
  }
}
