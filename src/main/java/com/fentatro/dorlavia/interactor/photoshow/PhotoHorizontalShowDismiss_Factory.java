/*
 * Supplies PhotoHorizontalShowDismiss objects through Dagger's Factory interface: the factory is
 * one shared object, but each get() or newInstance() call builds a fresh instance that needs no
 * arguments.
 */
package com.fentatro.dorlavia.interactor.photoshow;

import dagger.internal.Factory;

public final class PhotoHorizontalShowDismiss_Factory implements Factory<PhotoHorizontalShowDismiss> {
  public static PhotoHorizontalShowDismiss_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoHorizontalShowDismiss newInstance() {
    return new PhotoHorizontalShowDismiss();
  }

  @Override
  public PhotoHorizontalShowDismiss get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final PhotoHorizontalShowDismiss_Factory INSTANCE = new PhotoHorizontalShowDismiss_Factory();
  }
}
