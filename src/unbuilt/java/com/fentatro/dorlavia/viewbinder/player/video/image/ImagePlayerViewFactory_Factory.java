package com.fentatro.dorlavia.viewbinder.player.video.image;

import Lc.j_2;

import cd.a_2;

import dc.d_2;
import dc.h_2;

/**
 * Holds the scheduler provider and builds a new ImagePlayerViewFactory on every get().
 */
public final class ImagePlayerViewFactory_Factory implements d_2<ImagePlayerViewFactory> {
  private final h_2<j_2> mainSchedulerProvider;

  public ImagePlayerViewFactory_Factory(h_2<j_2> mainSchedulerProvider) {
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static ImagePlayerViewFactory_Factory create(a_2<j_2> mainSchedulerProvider) {
    // dc.j_2 is fully qualified because the simple name j_2 already refers to the imported Lc.j_2.
    return new ImagePlayerViewFactory_Factory(dc.j_2.a(mainSchedulerProvider));
  }

  public static ImagePlayerViewFactory newInstance(a_2<j_2> mainSchedulerProvider) {
    return new ImagePlayerViewFactory(mainSchedulerProvider);
  }

  public static ImagePlayerViewFactory_Factory create(h_2<j_2> mainSchedulerProvider) {
    return new ImagePlayerViewFactory_Factory(mainSchedulerProvider);
  }

  @Override
  public ImagePlayerViewFactory get() {
    return newInstance(mainSchedulerProvider);
  }
}
