/*
 * Supplies MatchCriteriaUtils, which needs no dependencies; the factory is one shared instance,
 * while each get() still builds a new utility.
 */
package com.seldelix.interactor;

public final class ConfigInteractorFactory implements dagger.internal.Factory<MatchCriteriaUtils> {
  @Override
  public MatchCriteriaUtils get() {
    return newInstance();
  }

  /**
   * Returns the same factory every time; the holder class is initialized on the first call.
   */
  public static ConfigInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MatchCriteriaUtils newInstance() {
    return new MatchCriteriaUtils();
  }

  // holds the shared factory instance, created on first use
  private static final class InstanceHolder {
    private static final ConfigInteractorFactory INSTANCE = new ConfigInteractorFactory();
  }
}
