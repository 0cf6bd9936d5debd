/*
 * Supplies CountCriteriaUtils, which takes no dependencies; one shared factory creates a new
 * utility on each get().
 */
package com.seldelix.interactor;

public final class NotificationInteractorFactory implements dagger.internal.Factory<CountCriteriaUtils> {
  @Override
  public CountCriteriaUtils get() {
    return newInstance();
  }

  /**
   * Always returns the same factory, created when the holder class is first initialized.
   */
  public static NotificationInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountCriteriaUtils newInstance() {
    return new CountCriteriaUtils();
  }

  // holds the shared factory instance, created on first use
  private static final class InstanceHolder {
    private static final NotificationInteractorFactory INSTANCE = new NotificationInteractorFactory();
  }
}
