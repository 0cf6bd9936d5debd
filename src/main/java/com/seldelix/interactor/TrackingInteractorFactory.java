/*
 * Supplies CappingCriteriaUtils, a type built with no arguments; the factory is a shared instance,
 * and each get() makes a new utility.
 */
package com.seldelix.interactor;

public final class TrackingInteractorFactory implements dagger.internal.Factory<CappingCriteriaUtils> {
  @Override
  public CappingCriteriaUtils get() {
    return newInstance();
  }

  /**
   * The same factory comes back on every call; the holder class creates it on first access.
   */
  public static TrackingInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CappingCriteriaUtils newInstance() {
    return new CappingCriteriaUtils();
  }

  // holds the shared factory instance, created on first use
  private static final class InstanceHolder {
    private static final TrackingInteractorFactory INSTANCE = new TrackingInteractorFactory();
  }
}
