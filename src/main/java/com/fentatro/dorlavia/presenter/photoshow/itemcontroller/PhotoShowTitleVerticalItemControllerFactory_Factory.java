/*
 * Supplies PhotoShowTitleVerticalItemControllerFactory, which takes no dependencies. create()
 * returns one shared Factory, while each get() builds a new product.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import dagger.internal.Factory;

public final class PhotoShowTitleVerticalItemControllerFactory_Factory
    implements Factory<PhotoShowTitleVerticalItemControllerFactory> {
  @Override
  public PhotoShowTitleVerticalItemControllerFactory get() {
    return newInstance();
  }

  public static PhotoShowTitleVerticalItemControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowTitleVerticalItemControllerFactory newInstance() {
    return new PhotoShowTitleVerticalItemControllerFactory();
  }

  /**
   * The JVM initializes this holder once, on first access to INSTANCE from create(), giving a
   * lazily built shared Factory.
   */
  private static final class InstanceHolder {
    static final PhotoShowTitleVerticalItemControllerFactory_Factory INSTANCE =
        new PhotoShowTitleVerticalItemControllerFactory_Factory();
  }
}
