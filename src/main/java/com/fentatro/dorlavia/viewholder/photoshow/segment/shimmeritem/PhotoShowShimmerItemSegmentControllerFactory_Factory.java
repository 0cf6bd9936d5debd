/*
 * Supplies PhotoShowShimmerItemSegmentControllerFactory objects without any inputs. create returns
 * a shared instance of this class, and each get builds a new controller factory through
 * newInstance.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem;

import dagger.internal.Factory;

public final class PhotoShowShimmerItemSegmentControllerFactory_Factory implements Factory<PhotoShowShimmerItemSegmentControllerFactory> {
  public static PhotoShowShimmerItemSegmentControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowShimmerItemSegmentControllerFactory newInstance() {
    return new PhotoShowShimmerItemSegmentControllerFactory();
  }

  @Override
  public PhotoShowShimmerItemSegmentControllerFactory get() {
    return newInstance();
  }

  /**
   * INSTANCE is created when InstanceHolder is first touched on the first create call, not when
   * this class loads.
   */
  private static final class InstanceHolder {
    static final PhotoShowShimmerItemSegmentControllerFactory_Factory INSTANCE = new PhotoShowShimmerItemSegmentControllerFactory_Factory();
  }
}
