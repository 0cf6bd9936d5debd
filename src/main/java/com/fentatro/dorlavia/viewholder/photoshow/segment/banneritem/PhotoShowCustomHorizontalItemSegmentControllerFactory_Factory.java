/*
 * Feeds Dagger the PhotoShowCustomHorizontalItemSegmentControllerFactory type, which needs no
 * dependencies: create() returns one shared instance of this class, and get() builds a new
 * controller factory through newInstance() on each call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;

import dagger.internal.Factory;

public final class PhotoShowCustomHorizontalItemSegmentControllerFactory_Factory implements Factory<PhotoShowCustomHorizontalItemSegmentControllerFactory> {
  public static PhotoShowCustomHorizontalItemSegmentControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowCustomHorizontalItemSegmentControllerFactory newInstance() {
    return new PhotoShowCustomHorizontalItemSegmentControllerFactory();
  }

  @Override
  public PhotoShowCustomHorizontalItemSegmentControllerFactory get() {
    return newInstance();
  }

  /**
   * The JVM runs this holder's static initializer on first access, so INSTANCE is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    static final PhotoShowCustomHorizontalItemSegmentControllerFactory_Factory INSTANCE = new PhotoShowCustomHorizontalItemSegmentControllerFactory_Factory();
  }
}
