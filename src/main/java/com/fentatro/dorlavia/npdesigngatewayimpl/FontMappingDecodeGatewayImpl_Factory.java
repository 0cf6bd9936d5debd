/*
 * Builds FontMappingDecodeGatewayImpl objects for Dagger from two providers, one for a Context and
 * one for a FontMappingFileGateway. The providers are stored at construction but queried only
 * inside get(), which passes both results to newInstance in constructor order. Each get() call
 * therefore builds a new gateway.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl;

import android.content.Context;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FontMappingFileGateway;

import dagger.internal.Factory;

public final class FontMappingDecodeGatewayImpl_Factory implements Factory<FontMappingDecodeGatewayImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FontMappingFileGateway> fontMappingFileGatewayProvider;

  public FontMappingDecodeGatewayImpl_Factory(Provider<Context> contextProvider,
      Provider<FontMappingFileGateway> fontMappingFileGatewayProvider) {
    this.contextProvider = contextProvider;
    this.fontMappingFileGatewayProvider = fontMappingFileGatewayProvider;
  }

  @Override
  public FontMappingDecodeGatewayImpl get() {
    // The Context is resolved before the file gateway, and the argument order must match
    // newInstance and the gateway constructor.
    return newInstance(contextProvider.get(), fontMappingFileGatewayProvider.get());
  }

  public static FontMappingDecodeGatewayImpl_Factory create(Provider<Context> contextProvider,
      Provider<FontMappingFileGateway> fontMappingFileGatewayProvider) {
    return new FontMappingDecodeGatewayImpl_Factory(contextProvider, fontMappingFileGatewayProvider);
  }

  public static FontMappingDecodeGatewayImpl newInstance(Context context,
      FontMappingFileGateway fontMappingFileGateway) {
    return new FontMappingDecodeGatewayImpl(context, fontMappingFileGateway);
  }
}
