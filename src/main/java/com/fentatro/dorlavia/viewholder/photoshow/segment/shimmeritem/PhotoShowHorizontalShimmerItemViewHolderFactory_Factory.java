/*
 * create returns one shared instance of this class. get and newInstance construct a new
 * PhotoShowHorizontalShimmerItemViewHolderFactory on every call, so the produced factories are
 * never shared through this class.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem;

import dagger.internal.Factory;

public final class PhotoShowHorizontalShimmerItemViewHolderFactory_Factory implements Factory<PhotoShowHorizontalShimmerItemViewHolderFactory> {
  public static PhotoShowHorizontalShimmerItemViewHolderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowHorizontalShimmerItemViewHolderFactory newInstance() {
    return new PhotoShowHorizontalShimmerItemViewHolderFactory();
  }

  @Override
  public PhotoShowHorizontalShimmerItemViewHolderFactory get() {
    return newInstance();
  }

  /**
   * INSTANCE is built on the first access to InstanceHolder, which the JVM initializes exactly
   * once.
   */
  private static final class InstanceHolder {
    static final PhotoShowHorizontalShimmerItemViewHolderFactory_Factory INSTANCE = new PhotoShowHorizontalShimmerItemViewHolderFactory_Factory();
  }
}
