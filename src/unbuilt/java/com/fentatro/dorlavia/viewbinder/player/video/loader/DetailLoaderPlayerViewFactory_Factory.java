package com.fentatro.dorlavia.viewbinder.player.video.loader;

import reactive.ThreadScheduler;

import inject.InstanceProvider;

import binding.BindingFactory;
import binding.BindingProvider;
import binding.BindingProviders;

/**
 * Binding that makes a new DetailLoaderPlayerViewFactory on each get(). It hands over the
 * scheduler provider rather than a scheduler.
 */
public final class DetailLoaderPlayerViewFactory_Factory implements BindingFactory<DetailLoaderPlayerViewFactory> {
  private final BindingProvider<ThreadScheduler> mainSchedulerProvider;
  
  public DetailLoaderPlayerViewFactory_Factory(BindingProvider<ThreadScheduler> mainSchedulerProvider) {
    this.mainSchedulerProvider = mainSchedulerProvider;
  }
  
  /**
   * Wraps a plain InstanceProvider so that both create overloads share one constructor.
   */
  public static DetailLoaderPlayerViewFactory_Factory create(InstanceProvider<ThreadScheduler> mainSchedulerProvider) {
    return new DetailLoaderPlayerViewFactory_Factory(BindingProviders.wrap(mainSchedulerProvider));
  }
  
  public static DetailLoaderPlayerViewFactory newInstance(InstanceProvider<ThreadScheduler> mainSchedulerProvider) {
    return new DetailLoaderPlayerViewFactory(mainSchedulerProvider);
  }
  
  public static DetailLoaderPlayerViewFactory_Factory create(BindingProvider<ThreadScheduler> mainSchedulerProvider) {
    return new DetailLoaderPlayerViewFactory_Factory(mainSchedulerProvider);
  }
  
  @Override
  public DetailLoaderPlayerViewFactory get() {
    return newInstance(this.mainSchedulerProvider);
  }
}
