/*
 * Supplies a new ProfileEventFactory on every get() or provide() call, while create() hands back
 * one shared, stateless ConfigFactory.
 */
package app.factory2;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<ProfileEventFactory> {

  @Override
  public ProfileEventFactory get() {
    return provide();
  }

  public static ConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileEventFactory provide() {
    return new ProfileEventFactory();
  }

  /**
   * The nested holder class is not initialised until create() first reads INSTANCE, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ConfigFactory INSTANCE = new ConfigFactory();
  }
}
