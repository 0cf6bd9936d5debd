/*
 * Gives Dagger a new SlikePlayerViewFactory on each get call, while this Dagger factory itself is
 * one shared instance.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike;

import dagger.internal.Factory;

public final class SlikePlayerViewFactory_Factory implements Factory<SlikePlayerViewFactory> {
  public static SlikePlayerViewFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }
  
  public static SlikePlayerViewFactory newInstance() {
    return new SlikePlayerViewFactory();
  }
  
  @Override
  public SlikePlayerViewFactory get() {
    return newInstance();
  }
  
  /**
   * INSTANCE is built when this holder class is first initialized, which happens on the first
   * create call.
   */
  private static final class InstanceHolder {
    static final SlikePlayerViewFactory_Factory INSTANCE = new SlikePlayerViewFactory_Factory();
  }
}
