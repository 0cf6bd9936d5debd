/*
 * Provides PhotoShowCustomHorizontalItemViewHolderFactory to Dagger without any dependencies:
 * create() always returns the one shared instance held below, while get() and newInstance() build
 * a new view holder factory on every call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;

import dagger.internal.Factory;

public final class PhotoShowCustomHorizontalItemViewHolderFactory_Factory implements Factory<PhotoShowCustomHorizontalItemViewHolderFactory> {
  public static PhotoShowCustomHorizontalItemViewHolderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowCustomHorizontalItemViewHolderFactory newInstance() {
    return new PhotoShowCustomHorizontalItemViewHolderFactory();
  }

  @Override
  public PhotoShowCustomHorizontalItemViewHolderFactory get() {
    return newInstance();
  }

  /**
   * Loaded on first access, so INSTANCE is made lazily and once.
   */
  private static final class InstanceHolder {
    static final PhotoShowCustomHorizontalItemViewHolderFactory_Factory INSTANCE = new PhotoShowCustomHorizontalItemViewHolderFactory_Factory();
  }
}
