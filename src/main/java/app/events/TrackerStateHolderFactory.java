/*
 * Dagger factory for TrackerStateHolder. One factory instance is shared through InstanceHolder,
 * and get or newInstance creates a new holder on every call.
 */
package app.events;

import dagger.internal.Factory;

public final class TrackerStateHolderFactory implements Factory<TrackerStateHolder> {

  @Override
  public TrackerStateHolder get() {
    return newInstance();
  }

  public static TrackerStateHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackerStateHolder newInstance() {
    return new TrackerStateHolder();
  }

  private static final class InstanceHolder {
    private static final TrackerStateHolderFactory INSTANCE = new TrackerStateHolderFactory();
  }
}
