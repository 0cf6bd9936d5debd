/*
 * Supplies PromoMappItemViewHolderProvider through the dependency graph. It stores one inflater
 * provider and resolves it on every get call, so each call builds a new provider with whatever
 * inflater the graph returns at that moment. The create overloads differ only in whether a javax
 * provider is first wrapped with Providers.asDaggerProvider.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.LayoutInflater;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PromoMappItemViewHolderProvider_Factory
    implements Factory<PromoMappItemViewHolderProvider> {
  private final dagger.internal.Provider<LayoutInflater> layoutInflaterProvider;

  public PromoMappItemViewHolderProvider_Factory(
      dagger.internal.Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public PromoMappItemViewHolderProvider get() {
    // The inflater is resolved at get time, not when the factory is created.
    return newInstance(layoutInflaterProvider.get());
  }

  /**
   * Wraps an Provider with ProviderHelper. The overload below takes a dagger.internal.Provider
   * unchanged.
   */
  public static PromoMappItemViewHolderProvider_Factory create(
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new PromoMappItemViewHolderProvider_Factory(
        Providers.asDaggerProvider(layoutInflaterProvider));
  }

  public static PromoMappItemViewHolderProvider_Factory create(
      dagger.internal.Provider<LayoutInflater> layoutInflaterProvider) {
    return new PromoMappItemViewHolderProvider_Factory(layoutInflaterProvider);
  }

  public static PromoMappItemViewHolderProvider newInstance(LayoutInflater layoutInflater) {
    // Shared by get and direct callers, so both build the provider the same way.
    return new PromoMappItemViewHolderProvider(layoutInflater);
  }
}
