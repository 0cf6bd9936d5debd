/*
 * Builds FontMappingDecodeInteractor objects for Dagger around a FontMappingDecodeGateway
 * provider. get() resolves the gateway each time it runs and hands it to newInstance, which calls
 * the constructor, so repeated get() calls give separate interactors. The two create overloads
 * differ only in the Provider type they accept.
 */
package com.fentatro.dorlavia.npdesignkitinteractor;


import com.fentatro.dorlavia.npdesigngateway.FontMappingDecodeGateway;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class FontMappingDecodeInteractor_Factory implements Factory<FontMappingDecodeInteractor> {
  private final Provider<FontMappingDecodeGateway> fontMappingDecodeGatewayProvider;

  public FontMappingDecodeInteractor_Factory(
      Provider<FontMappingDecodeGateway> fontMappingDecodeGatewayProvider) {
    this.fontMappingDecodeGatewayProvider = fontMappingDecodeGatewayProvider;
  }

  @Override
  public FontMappingDecodeInteractor get() {
    return newInstance(fontMappingDecodeGatewayProvider.get());
  }

  /**
   * The javax.inject.Provider argument is wrapped by Providers.asDaggerProvider to match the
   * stored field type.
   */
  public static FontMappingDecodeInteractor_Factory create(
      javax.inject.Provider<FontMappingDecodeGateway> fontMappingDecodeGatewayProvider) {
    return new FontMappingDecodeInteractor_Factory(Providers.asDaggerProvider(fontMappingDecodeGatewayProvider));
  }

  public static FontMappingDecodeInteractor newInstance(
      FontMappingDecodeGateway fontMappingDecodeGateway) {
    return new FontMappingDecodeInteractor(fontMappingDecodeGateway);
  }

  public static FontMappingDecodeInteractor_Factory create(
      Provider<FontMappingDecodeGateway> fontMappingDecodeGatewayProvider) {
    return new FontMappingDecodeInteractor_Factory(fontMappingDecodeGatewayProvider);
  }
}
