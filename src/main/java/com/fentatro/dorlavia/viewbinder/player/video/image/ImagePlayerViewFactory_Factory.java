/*
 * Injection factory for ImagePlayerViewFactory that holds a single scheduler provider; each get()
 * wraps that same provider in a new ImagePlayerViewFactory. A javax.inject provider passed to
 * create is converted to a Dagger provider first, so either overload stores the same type.
 */
package com.fentatro.dorlavia.viewbinder.player.video.image;

import io.reactivex.Scheduler;


import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImagePlayerViewFactory_Factory implements Factory<ImagePlayerViewFactory> {
  private final Provider<Scheduler> mainSchedulerProvider;

  public ImagePlayerViewFactory_Factory(Provider<Scheduler> mainSchedulerProvider) {
    // No null check here; a null provider fails later, when get() builds the view factory and its
    // constructor rejects argument 1.
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static ImagePlayerViewFactory_Factory create(javax.inject.Provider<Scheduler> mainSchedulerProvider) {
    // dagger.internal.Providers is fully qualified because the simple name Scheduler already refers to the imported Scheduler.
    return new ImagePlayerViewFactory_Factory(dagger.internal.Providers.asDaggerProvider(mainSchedulerProvider));
  }

  public static ImagePlayerViewFactory newInstance(javax.inject.Provider<Scheduler> mainSchedulerProvider) {
    return new ImagePlayerViewFactory(mainSchedulerProvider);
  }

  public static ImagePlayerViewFactory_Factory create(Provider<Scheduler> mainSchedulerProvider) {
    return new ImagePlayerViewFactory_Factory(mainSchedulerProvider);
  }

  @Override
  public ImagePlayerViewFactory get() {
    return newInstance(mainSchedulerProvider);
  }
}
