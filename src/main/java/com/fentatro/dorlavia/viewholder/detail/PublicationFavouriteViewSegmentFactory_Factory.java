/*
 * Lets Dagger build PublicationFavouriteViewSegmentFactory. It keeps two Dagger providers and, on
 * get(), hands over the providers themselves rather than their values, so the segment factory
 * resolves them later for each segment. The two create overloads accept either javax.inject or
 * Dagger providers, and the javax ones are adapted with Providers.asDaggerProvider.
 */
package com.fentatro.dorlavia.viewholder.detail;

import com.fentatro.dorlavia.viewcontroller.detail.PublicationFavouriteViewControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PublicationFavouriteViewSegmentFactory_Factory
    implements Factory<PublicationFavouriteViewSegmentFactory> {
  private final Provider<PublicationFavouriteViewControllerFactory> controllerProvider;

  private final Provider<PublicationFavouriteViewFactory> screenFactoryProvider;

  public PublicationFavouriteViewSegmentFactory_Factory(
      Provider<PublicationFavouriteViewControllerFactory> controllerProvider,
      Provider<PublicationFavouriteViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Each call builds a new segment factory; no instance is cached here.
   */
  @Override
  public PublicationFavouriteViewSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }

  /**
   * Overload for javax.inject providers; wrapping them lets the constructor keep a single field
   * type.
   */
  public static PublicationFavouriteViewSegmentFactory_Factory create(
      javax.inject.Provider<PublicationFavouriteViewControllerFactory> controllerProvider,
      javax.inject.Provider<PublicationFavouriteViewFactory> screenFactoryProvider) {
    return new PublicationFavouriteViewSegmentFactory_Factory(
        Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static PublicationFavouriteViewSegmentFactory_Factory create(
      Provider<PublicationFavouriteViewControllerFactory> controllerProvider,
      Provider<PublicationFavouriteViewFactory> screenFactoryProvider) {
    return new PublicationFavouriteViewSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Takes javax.inject providers, and get() can pass its Dagger providers here because that type
   * extends javax.inject.Provider.
   */
  public static PublicationFavouriteViewSegmentFactory newInstance(
      javax.inject.Provider<PublicationFavouriteViewControllerFactory> controllerProvider,
      javax.inject.Provider<PublicationFavouriteViewFactory> screenFactoryProvider) {
    return new PublicationFavouriteViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
