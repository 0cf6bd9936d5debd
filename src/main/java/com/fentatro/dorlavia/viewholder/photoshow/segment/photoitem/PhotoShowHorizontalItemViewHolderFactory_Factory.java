/*
 * create always returns one shared instance of this class, while get and newInstance build a new
 * PhotoShowHorizontalItemViewHolderFactory on every call.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import dagger.internal.Factory;

public final class PhotoShowHorizontalItemViewHolderFactory_Factory implements Factory<PhotoShowHorizontalItemViewHolderFactory> {
  public static PhotoShowHorizontalItemViewHolderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowHorizontalItemViewHolderFactory newInstance() {
    return new PhotoShowHorizontalItemViewHolderFactory();
  }

  @Override
  public PhotoShowHorizontalItemViewHolderFactory get() {
    return newInstance();
  }

  /**
   * The nested holder defers building INSTANCE until create first reads it, and class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    static final PhotoShowHorizontalItemViewHolderFactory_Factory INSTANCE = new PhotoShowHorizontalItemViewHolderFactory_Factory();
  }
}
