/*
 * Provides ColombiaItemSegmentControllerFactory to Dagger with no dependencies; create() hands
 * back a single shared instance, and each get() constructs a fresh controller factory.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;

import dagger.internal.Factory;

public final class ColombiaItemSegmentControllerFactory_Factory implements Factory<ColombiaItemSegmentControllerFactory> {
  public static ColombiaItemSegmentControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ColombiaItemSegmentControllerFactory newInstance() {
    return new ColombiaItemSegmentControllerFactory();
  }

  @Override
  public ColombiaItemSegmentControllerFactory get() {
    return newInstance();
  }

  /**
   * Static initialization of this holder happens on first use of INSTANCE, so it is built lazily
   * and once.
   */
  private static final class InstanceHolder {
    static final ColombiaItemSegmentControllerFactory_Factory INSTANCE = new ColombiaItemSegmentControllerFactory_Factory();
  }
}
