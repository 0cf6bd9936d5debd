/*
 * Supplies PhotoShowBaseVerticalItemControllerFactory, which takes no dependencies. create()
 * returns one shared Factory, while each get() builds a new product.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import dagger.internal.Factory;

public final class PhotoShowBaseVerticalItemControllerFactory_Factory
    implements Factory<PhotoShowBaseVerticalItemControllerFactory> {
  @Override
  public PhotoShowBaseVerticalItemControllerFactory get() {
    return newInstance();
  }

  public static PhotoShowBaseVerticalItemControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowBaseVerticalItemControllerFactory newInstance() {
    return new PhotoShowBaseVerticalItemControllerFactory();
  }

  /**
   * The JVM initializes this holder once, on first access to INSTANCE from create(), giving a
   * lazily built shared Factory.
   */
  private static final class InstanceHolder {
    static final PhotoShowBaseVerticalItemControllerFactory_Factory INSTANCE =
        new PhotoShowBaseVerticalItemControllerFactory_Factory();
  }
}
