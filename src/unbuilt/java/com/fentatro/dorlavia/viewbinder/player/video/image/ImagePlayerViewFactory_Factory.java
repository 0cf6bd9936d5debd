package com.fentatro.dorlavia.viewbinder.player.video.image;

import Lc.j_2;


import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds the scheduler provider and builds a new ImagePlayerViewFactory on every get().
 */
public final class ImagePlayerViewFactory_Factory implements Factory<ImagePlayerViewFactory> {
  private final Provider<j_2> mainSchedulerProvider;

  public ImagePlayerViewFactory_Factory(Provider<j_2> mainSchedulerProvider) {
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static ImagePlayerViewFactory_Factory create(javax.inject.Provider<j_2> mainSchedulerProvider) {
    // dagger.internal.Providers is fully qualified because the simple name j_2 already refers to the imported Lc.j_2.
    return new ImagePlayerViewFactory_Factory(dagger.internal.Providers.asDaggerProvider(mainSchedulerProvider));
  }

  public static ImagePlayerViewFactory newInstance(javax.inject.Provider<j_2> mainSchedulerProvider) {
    return new ImagePlayerViewFactory(mainSchedulerProvider);
  }

  public static ImagePlayerViewFactory_Factory create(Provider<j_2> mainSchedulerProvider) {
    return new ImagePlayerViewFactory_Factory(mainSchedulerProvider);
  }

  @Override
  public ImagePlayerViewFactory get() {
    return newInstance(mainSchedulerProvider);
  }
}
