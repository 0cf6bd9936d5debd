/*
 * Dagger factory for EnabledFlag. create always returns the one lazily built factory, and every
 * get builds a new EnabledFlag.
 */
package app.events;

import dagger.internal.Factory;

public final class EnabledFlagFactory implements Factory<EnabledFlag> {

  @Override
  public EnabledFlag get() {
    return newInstance();
  }

  public static EnabledFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnabledFlag newInstance() {
    return new EnabledFlag();
  }

  private static final class InstanceHolder {
    private static final EnabledFlagFactory INSTANCE = new EnabledFlagFactory();
  }
}
