package com.fentatro.dorlavia.viewbinder.player.video.loader;

import inject.InstanceProvider;

import com.fentatro.dorlavia.viewcontroller.player.video.loader.DetailLoaderPlayerController;

import binding.BindingFactory;
import binding.BindingProvider;
import binding.BindingProviders;

/**
 * Binding that builds a new DetailLoaderPlayerSegmentFactory on every get(). It keeps providers,
 * not instances, so the controller and view factory are resolved only when a segment is created.
 */
public final class DetailLoaderPlayerSegmentFactory_Factory implements BindingFactory<DetailLoaderPlayerSegmentFactory> {
  private final BindingProvider<DetailLoaderPlayerController> controllerProvider;
  
  private final BindingProvider<DetailLoaderPlayerViewFactory> screenFactoryProvider;
  
  public DetailLoaderPlayerSegmentFactory_Factory(BindingProvider<DetailLoaderPlayerController> controllerProvider, BindingProvider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }
  
  /**
   * Overload for plain InstanceProviders. It wraps them so that both create paths end in the same
   * constructor.
   */
  public static DetailLoaderPlayerSegmentFactory_Factory create(InstanceProvider<DetailLoaderPlayerController> controllerProvider, InstanceProvider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    return new DetailLoaderPlayerSegmentFactory_Factory(BindingProviders.wrap(controllerProvider), BindingProviders.wrap(screenFactoryProvider));
  }
  
  public static DetailLoaderPlayerSegmentFactory newInstance(InstanceProvider<DetailLoaderPlayerController> controllerProvider, InstanceProvider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    return new DetailLoaderPlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }
  
  public static DetailLoaderPlayerSegmentFactory_Factory create(BindingProvider<DetailLoaderPlayerController> controllerProvider, BindingProvider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    return new DetailLoaderPlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }
  
  @Override
  public DetailLoaderPlayerSegmentFactory get() {
    // The providers themselves are handed over; no controller or view factory is fetched here.
    return newInstance(this.controllerProvider, this.screenFactoryProvider);
  }
}
