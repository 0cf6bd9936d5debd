/*
 * Hands out PhotoShowDescriptionDisplayInformation objects for Dagger: create() always returns the
 * same factory, and get() builds a new instance each time.
 */
package com.fentatro.dorlavia.interactor.photoshow;

import dagger.internal.Factory;

public final class PhotoShowDescriptionDisplayInformation_Factory implements Factory<PhotoShowDescriptionDisplayInformation> {
  public static PhotoShowDescriptionDisplayInformation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoShowDescriptionDisplayInformation newInstance() {
    return new PhotoShowDescriptionDisplayInformation();
  }

  @Override
  public PhotoShowDescriptionDisplayInformation get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    /**
     * Built only when InstanceHolder is first touched, and the JVM's class initialization makes
     * that happen once, even across threads.
     */
    static final PhotoShowDescriptionDisplayInformation_Factory INSTANCE = new PhotoShowDescriptionDisplayInformation_Factory();
  }
}
