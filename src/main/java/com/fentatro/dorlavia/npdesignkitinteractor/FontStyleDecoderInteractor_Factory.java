/*
 * Builds FontStyleDecoderInteractor objects for Dagger around a FontStyleDecoderInterface
 * provider. newInstance is the single construction path: get() feeds it the provider's current
 * value, and callers holding a ready decoder can call it directly without any provider. Each call
 * creates a new interactor.
 */
package com.fentatro.dorlavia.npdesignkitinteractor;


import com.fentatro.dorlavia.npdesigngateway.FontStyleDecoderInterface;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class FontStyleDecoderInteractor_Factory implements Factory<FontStyleDecoderInteractor> {
  private final Provider<FontStyleDecoderInterface> fontStyleDecoderInterfaceProvider;

  public FontStyleDecoderInteractor_Factory(
      Provider<FontStyleDecoderInterface> fontStyleDecoderInterfaceProvider) {
    this.fontStyleDecoderInterfaceProvider = fontStyleDecoderInterfaceProvider;
  }

  @Override
  public FontStyleDecoderInteractor get() {
    return newInstance(fontStyleDecoderInterfaceProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider via Providers.asDaggerProvider, since the constructor requires
   * Dagger's internal Provider. The overload below skips this step.
   */
  public static FontStyleDecoderInteractor_Factory create(
      javax.inject.Provider<FontStyleDecoderInterface> fontStyleDecoderInterfaceProvider) {
    return new FontStyleDecoderInteractor_Factory(Providers.asDaggerProvider(fontStyleDecoderInterfaceProvider));
  }

  public static FontStyleDecoderInteractor newInstance(
      FontStyleDecoderInterface fontStyleDecoderInterface) {
    return new FontStyleDecoderInteractor(fontStyleDecoderInterface);
  }

  public static FontStyleDecoderInteractor_Factory create(
      Provider<FontStyleDecoderInterface> fontStyleDecoderInterfaceProvider) {
    return new FontStyleDecoderInteractor_Factory(fontStyleDecoderInterfaceProvider);
  }
}
