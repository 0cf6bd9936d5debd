package com.fentatro.dorlavia.viewbinder.player.video.slike;

import inject.InstanceProvider;

import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikePlayerController;

import binding.BindingFactory;
import binding.BindingProvider;
import binding.BindingProviders;

/**
 * Binding producing a new SlikePlayerSegmentFactory on each get(). It keeps providers, so the
 * controller and view factory are only resolved when a segment is created.
 */
public final class SlikePlayerSegmentFactory_Factory implements BindingFactory<SlikePlayerSegmentFactory> {
  private final BindingProvider<SlikePlayerController> controllerProvider;
  
  private final BindingProvider<SlikePlayerViewFactory> screenFactoryProvider;
  
  public SlikePlayerSegmentFactory_Factory(BindingProvider<SlikePlayerController> controllerProvider, BindingProvider<SlikePlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }
  
  /**
   * InstanceProvider overload. Wrapping lets it share the BindingProvider constructor with the
   * other create.
   */
  public static SlikePlayerSegmentFactory_Factory create(InstanceProvider<SlikePlayerController> controllerProvider, InstanceProvider<SlikePlayerViewFactory> screenFactoryProvider) {
    return new SlikePlayerSegmentFactory_Factory(BindingProviders.wrap(controllerProvider), BindingProviders.wrap(screenFactoryProvider));
  }
  
  public static SlikePlayerSegmentFactory newInstance(InstanceProvider<SlikePlayerController> controllerProvider, InstanceProvider<SlikePlayerViewFactory> screenFactoryProvider) {
    return new SlikePlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }
  
  public static SlikePlayerSegmentFactory_Factory create(BindingProvider<SlikePlayerController> controllerProvider, BindingProvider<SlikePlayerViewFactory> screenFactoryProvider) {
    return new SlikePlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }
  
  @Override
  public SlikePlayerSegmentFactory get() {
    // Passes the providers themselves on; no value is fetched here.
    return newInstance(this.controllerProvider, this.screenFactoryProvider);
  }
}
