/*
 * Supplies FontStyleProvider objects built from a FontStyleDecoderInteractor and a
 * FontMappingDecodeInteractor. Each dependency is kept as a provider. get pulls one instance from
 * each provider and passes them to newInstance, which calls the constructor. Either create
 * overload builds the factory, and the javax.inject one adapts its providers first.
 */
package com.fentatro.dorlavia.npdesignEngine;

import com.fentatro.dorlavia.npdesignkitinteractor.FontMappingDecodeInteractor;
import com.fentatro.dorlavia.npdesignkitinteractor.FontStyleDecoderInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontStyleProvider_Factory implements Factory<FontStyleProvider> {
  /**
   * Held as a provider, so the decoder instance is obtained at each get rather than when the
   * factory is built.
   */
  private final Provider<FontStyleDecoderInteractor> fontStyleDecoderInteractorProvider;

  private final Provider<FontMappingDecodeInteractor> fontMappingDecodeInteractorProvider;

  public FontStyleProvider_Factory(Provider<FontStyleDecoderInteractor> fontStyleDecoderInteractorProvider, Provider<FontMappingDecodeInteractor> fontMappingDecodeInteractorProvider) {
    this.fontStyleDecoderInteractorProvider = fontStyleDecoderInteractorProvider;
    this.fontMappingDecodeInteractorProvider = fontMappingDecodeInteractorProvider;
  }

  @Override
  public FontStyleProvider get() {
    // The style decoder is fetched before the mapping decoder, matching the constructor's
    // parameter order.
    return newInstance(fontStyleDecoderInteractorProvider.get(), fontMappingDecodeInteractorProvider.get());
  }

  /**
   * Converts each javax.inject.Provider with Providers.asDaggerProvider so it matches the field types, then
   * behaves like the other create.
   */
  public static FontStyleProvider_Factory create(javax.inject.Provider<FontStyleDecoderInteractor> fontStyleDecoderInteractorProvider, javax.inject.Provider<FontMappingDecodeInteractor> fontMappingDecodeInteractorProvider) {
    return new FontStyleProvider_Factory(Providers.asDaggerProvider(fontStyleDecoderInteractorProvider), Providers.asDaggerProvider(fontMappingDecodeInteractorProvider));
  }

  public static FontStyleProvider_Factory create(Provider<FontStyleDecoderInteractor> fontStyleDecoderInteractorProvider, Provider<FontMappingDecodeInteractor> fontMappingDecodeInteractorProvider) {
    return new FontStyleProvider_Factory(fontStyleDecoderInteractorProvider, fontMappingDecodeInteractorProvider);
  }

  /**
   * Direct construction path for callers that already hold both interactors; no providers are
   * involved.
   */
  public static FontStyleProvider newInstance(FontStyleDecoderInteractor fontStyleDecoderInteractor, FontMappingDecodeInteractor fontMappingDecodeInteractor) {
    return new FontStyleProvider(fontStyleDecoderInteractor, fontMappingDecodeInteractor);
  }
}
