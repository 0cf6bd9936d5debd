package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.LayoutInflater;

import inject.Provider;

import di.Factory;
import di.ProviderHelper;

/**
 * Each get() creates a new PromoMappItemViewHolderProvider, with the LayoutInflater resolved at
 * that moment.
 */
public final class PromoMappItemViewHolderProvider_Factory
    implements Factory<PromoMappItemViewHolderProvider> {
  private final di.Provider<LayoutInflater> layoutInflaterProvider;

  public PromoMappItemViewHolderProvider_Factory(
      di.Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public PromoMappItemViewHolderProvider get() {
    return newInstance(layoutInflaterProvider.get());
  }

  /**
   * Wraps an inject.Provider with ProviderHelper. The overload below takes a di.Provider
   * unchanged.
   */
  public static PromoMappItemViewHolderProvider_Factory create(
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new PromoMappItemViewHolderProvider_Factory(
        ProviderHelper.asProvider(layoutInflaterProvider));
  }

  public static PromoMappItemViewHolderProvider_Factory create(
      di.Provider<LayoutInflater> layoutInflaterProvider) {
    return new PromoMappItemViewHolderProvider_Factory(layoutInflaterProvider);
  }

  /**
   * Builds the provider directly from an already resolved LayoutInflater.
   */
  public static PromoMappItemViewHolderProvider newInstance(LayoutInflater layoutInflater) {
    return new PromoMappItemViewHolderProvider(layoutInflater);
  }
}
