/*
 * Supplies MappViewModel instances: get and newInstance build a new one per call with the
 * no-argument constructor, while create returns one shared factory held in a nested class that
 * Java initialises on first access.
 */
package com.fentatro.dorlavia.presenter.mapp;

import dagger.internal.Factory;

public final class MappViewModel_Factory implements Factory<MappViewModel> {
  @Override
  public MappViewModel get() {
    return newInstance();
  }

  public static MappViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MappViewModel newInstance() {
    return new MappViewModel();
  }

  private static final class InstanceHolder {
    static final MappViewModel_Factory INSTANCE = new MappViewModel_Factory();
  }
}
