/*
 * Builds TextStyleProvider objects from an NpDesignAppInfoGateway, a FontTypefaceProvider and a
 * FontStyleProvider. Each get resolves the three providers once and passes the results to
 * newInstance, which invokes the TextStyleProvider constructor. The create overloads accept either
 * javax.inject or Dagger providers and otherwise build the same factory.
 */
package com.fentatro.dorlavia.npdesignEngine;

import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TextStyleProvider_Factory implements Factory<TextStyleProvider> {
  private final Provider<NpDesignAppInfoGateway> npDesignAppInfoGatewayProvider;

  /**
   * Unlike the gateway field, this field and fontStyleProvider drop the Provider suffix from their
   * names, but both still hold providers, not instances.
   */
  private final Provider<FontTypefaceProvider> fontTypefaceProvider;

  private final Provider<FontStyleProvider> fontStyleProvider;

  public TextStyleProvider_Factory(Provider<NpDesignAppInfoGateway> npDesignAppInfoGatewayProvider, Provider<FontTypefaceProvider> fontTypefaceProvider, Provider<FontStyleProvider> fontStyleProvider) {
    this.npDesignAppInfoGatewayProvider = npDesignAppInfoGatewayProvider;
    this.fontTypefaceProvider = fontTypefaceProvider;
    this.fontStyleProvider = fontStyleProvider;
  }

  @Override
  public TextStyleProvider get() {
    // A new TextStyleProvider is built on every call; whether the font providers inside it are
    // shared depends on how their providers are scoped.
    return newInstance(npDesignAppInfoGatewayProvider.get(), fontTypefaceProvider.get(), fontStyleProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider to match the field types; otherwise it
   * is the same as the overload below.
   */
  public static TextStyleProvider_Factory create(javax.inject.Provider<NpDesignAppInfoGateway> npDesignAppInfoGatewayProvider, javax.inject.Provider<FontTypefaceProvider> fontTypefaceProvider, javax.inject.Provider<FontStyleProvider> fontStyleProvider) {
    return new TextStyleProvider_Factory(Providers.asDaggerProvider(npDesignAppInfoGatewayProvider), Providers.asDaggerProvider(fontTypefaceProvider), Providers.asDaggerProvider(fontStyleProvider));
  }

  public static TextStyleProvider_Factory create(Provider<NpDesignAppInfoGateway> npDesignAppInfoGatewayProvider, Provider<FontTypefaceProvider> fontTypefaceProvider, Provider<FontStyleProvider> fontStyleProvider) {
    return new TextStyleProvider_Factory(npDesignAppInfoGatewayProvider, fontTypefaceProvider, fontStyleProvider);
  }

  /**
   * Takes ready instances in gateway, typeface, style order, matching the constructor.
   */
  public static TextStyleProvider newInstance(NpDesignAppInfoGateway npDesignAppInfoGateway, FontTypefaceProvider fontTypefaceProvider, FontStyleProvider fontStyleProvider) {
    return new TextStyleProvider(npDesignAppInfoGateway, fontTypefaceProvider, fontStyleProvider);
  }
}
