/*
 * Dagger factory for a class with no dependencies: one shared factory instance builds a new
 * PhotoHorizontalShowScrolled on every get call.
 */
package com.fentatro.dorlavia.interactor;

import dagger.internal.Factory;

public final class PhotoHorizontalShowScrolled_Factory implements Factory<PhotoHorizontalShowScrolled> {
  @Override
  public PhotoHorizontalShowScrolled get() {
    return newInstance();
  }

  public static PhotoHorizontalShowScrolled_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoHorizontalShowScrolled newInstance() {
    return new PhotoHorizontalShowScrolled();
  }

  /**
   * The holder idiom means the JVM creates INSTANCE only when create first touches this class, and
   * class initialisation is thread-safe.
   */
  private static final class InstanceHolder {
    static final PhotoHorizontalShowScrolled_Factory INSTANCE = new PhotoHorizontalShowScrolled_Factory();
  }
}
