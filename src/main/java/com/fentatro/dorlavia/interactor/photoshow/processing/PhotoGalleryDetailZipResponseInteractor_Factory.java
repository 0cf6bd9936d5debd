/*
 * Supplies PhotoGalleryDetailZipResponseInteractor objects through one shared factory instance;
 * the interactor needs no dependencies, so get and newInstance just call its no-argument
 * constructor, giving a new object each time.
 */
package com.fentatro.dorlavia.interactor.photoshow.processing;

import dagger.internal.Factory;

public final class PhotoGalleryDetailZipResponseInteractor_Factory implements Factory<PhotoGalleryDetailZipResponseInteractor> {

  @Override
  public PhotoGalleryDetailZipResponseInteractor get() {
    return newInstance();
  }

  public static PhotoGalleryDetailZipResponseInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoGalleryDetailZipResponseInteractor newInstance() {
    return new PhotoGalleryDetailZipResponseInteractor();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and the
   * JVM initializes it at most once.
   */
  private static final class InstanceHolder {
    static final PhotoGalleryDetailZipResponseInteractor_Factory INSTANCE = new PhotoGalleryDetailZipResponseInteractor_Factory();
  }
}
