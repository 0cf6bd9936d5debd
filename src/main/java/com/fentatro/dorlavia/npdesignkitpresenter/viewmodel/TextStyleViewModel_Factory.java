/*
 * Provides TextStyleViewModel objects through Dagger's Factory interface: one shared factory,
 * returned by create(), builds a fresh view model on every get().
 */
package com.fentatro.dorlavia.npdesignkitpresenter.viewmodel;

import dagger.internal.Factory;

public final class TextStyleViewModel_Factory implements Factory<TextStyleViewModel> {
  @Override
  public TextStyleViewModel get() {
    return newInstance();
  }

  public static TextStyleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TextStyleViewModel newInstance() {
    return new TextStyleViewModel();
  }

  /**
   * Nested holder delays creating the shared factory until create() first reads INSTANCE, and JVM
   * class initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    static final TextStyleViewModel_Factory INSTANCE = new TextStyleViewModel_Factory();
  }
}
