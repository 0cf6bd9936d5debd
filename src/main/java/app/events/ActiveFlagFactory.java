/*
 * Dagger factory for ActiveFlag. create returns one shared factory, built when InstanceHolder is
 * first touched, and get or newInstance makes a new ActiveFlag on each call.
 */
package app.events;

import dagger.internal.Factory;

public final class ActiveFlagFactory implements Factory<ActiveFlag> {

  @Override
  public ActiveFlag get() {
    return newInstance();
  }

  public static ActiveFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActiveFlag newInstance() {
    return new ActiveFlag();
  }

  private static final class InstanceHolder {
    private static final ActiveFlagFactory INSTANCE = new ActiveFlagFactory();
  }
}
