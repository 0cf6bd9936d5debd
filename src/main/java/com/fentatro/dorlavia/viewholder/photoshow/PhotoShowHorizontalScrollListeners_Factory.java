/*
 * Supplies new PhotoShowHorizontalScrollListeners objects to Dagger. This factory needs no
 * dependencies, so one shared instance, created lazily by InstanceHolder on the first create(),
 * serves every request.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import dagger.internal.Factory;

public final class PhotoShowHorizontalScrollListeners_Factory
    implements Factory<PhotoShowHorizontalScrollListeners> {
  @Override
  public PhotoShowHorizontalScrollListeners get() {
    return newInstance();
  }

  public static PhotoShowHorizontalScrollListeners_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowHorizontalScrollListeners newInstance() {
    return new PhotoShowHorizontalScrollListeners();
  }

  private static final class InstanceHolder {
    static final PhotoShowHorizontalScrollListeners_Factory INSTANCE =
        new PhotoShowHorizontalScrollListeners_Factory();
  }
}
