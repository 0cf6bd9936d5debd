/*
 * Builds FontProvider objects for Dagger: each get() pulls a TextStyleProvider from the stored
 * provider and passes it to the FontProvider constructor.
 */
package com.fentatro.dorlavia.npdesignlib;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider;

import dagger.internal.Factory;

public final class FontProvider_Factory implements Factory<FontProvider> {
  private final Provider<TextStyleProvider> textStyleProvider;

  public FontProvider_Factory(Provider<TextStyleProvider> textStyleProvider) {
    this.textStyleProvider = textStyleProvider;
  }

  @Override
  public FontProvider get() {
    return newInstance(textStyleProvider.get());
  }

  public static FontProvider_Factory create(Provider<TextStyleProvider> textStyleProvider) {
    return new FontProvider_Factory(textStyleProvider);
  }

  /**
   * Static builder lets callers that already hold a TextStyleProvider skip the Provider
   * indirection and get the same construction as get().
   */
  public static FontProvider newInstance(TextStyleProvider textStyleProvider) {
    return new FontProvider(textStyleProvider);
  }
}
