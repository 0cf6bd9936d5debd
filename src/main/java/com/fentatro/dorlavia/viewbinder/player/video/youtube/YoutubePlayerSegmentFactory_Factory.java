/*
 * Dagger Factory that produces YoutubePlayerSegmentFactory objects from two stored Dagger
 * providers. The static create overloads accept either javax.inject or Dagger providers, wrapping
 * the former with Providers.asDaggerProvider. newInstance builds the segment factory directly from
 * any javax.inject providers.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import com.fentatro.dorlavia.viewcontroller.player.video.youtube.YoutubePlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YoutubePlayerSegmentFactory_Factory implements Factory<YoutubePlayerSegmentFactory> {
  private final Provider<YoutubePlayerController> controllerProvider;

  private final Provider<YoutubePlayerViewFactory> screenFactoryProvider;

  public YoutubePlayerSegmentFactory_Factory(
      Provider<YoutubePlayerController> controllerProvider,
      Provider<YoutubePlayerViewFactory> screenFactoryProvider) {
    // Providers are stored without null checks; a null one surfaces only when get runs the
    // YoutubePlayerSegmentFactory constructor.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  @Override
  public YoutubePlayerSegmentFactory get() {
    // Each get builds a new YoutubePlayerSegmentFactory. The providers are passed on unresolved,
    // so the controller and view factory are fetched only when create is called on the result.
    return newInstance(controllerProvider, screenFactoryProvider);
  }

  public static YoutubePlayerSegmentFactory_Factory create(javax.inject.Provider<YoutubePlayerController> controllerProvider,
      javax.inject.Provider<YoutubePlayerViewFactory> screenFactoryProvider) {
    return new YoutubePlayerSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static YoutubePlayerSegmentFactory newInstance(
      javax.inject.Provider<YoutubePlayerController> controllerProvider,
      javax.inject.Provider<YoutubePlayerViewFactory> screenFactoryProvider) {
    return new YoutubePlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Takes Dagger providers as they are, with no wrapping.
   */
  public static YoutubePlayerSegmentFactory_Factory create(Provider<YoutubePlayerController> controllerProvider,
      Provider<YoutubePlayerViewFactory> screenFactoryProvider) {
    return new YoutubePlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }
}
