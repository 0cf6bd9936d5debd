/*
 * Exposes SlikePlayerSegmentFactory to Dagger's object graph. It stores a controller provider and
 * a view factory provider and passes both through to a new segment factory on each get call. The
 * values behind them are not read here; the segment factory pulls them in its own create method.
 * Callers with javax.inject providers use the create overload that adapts them with
 * Providers.asDaggerProvider.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike;


import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikePlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SlikePlayerSegmentFactory_Factory implements Factory<SlikePlayerSegmentFactory> {
  private final Provider<SlikePlayerController> controllerProvider;
  
  private final Provider<SlikePlayerViewFactory> screenFactoryProvider;
  
  public SlikePlayerSegmentFactory_Factory(Provider<SlikePlayerController> controllerProvider, Provider<SlikePlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }
  
  public static SlikePlayerSegmentFactory_Factory create(javax.inject.Provider<SlikePlayerController> controllerProvider, javax.inject.Provider<SlikePlayerViewFactory> screenFactoryProvider) {
    return new SlikePlayerSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }
  
  public static SlikePlayerSegmentFactory newInstance(javax.inject.Provider<SlikePlayerController> controllerProvider, javax.inject.Provider<SlikePlayerViewFactory> screenFactoryProvider) {
    return new SlikePlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }
  
  public static SlikePlayerSegmentFactory_Factory create(Provider<SlikePlayerController> controllerProvider, Provider<SlikePlayerViewFactory> screenFactoryProvider) {
    return new SlikePlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }
  
  /**
   * There is no caching: two get calls yield two distinct segment factories that share the same
   * providers.
   */
  @Override
  public SlikePlayerSegmentFactory get() {
    return newInstance(this.controllerProvider, this.screenFactoryProvider);
  }
}
