/*
 * Dagger factory for SessionProjectGate with no inputs. create hands out one shared factory
 * instance, and get or newInstance constructs a new gate per call.
 */
package app.events;

import dagger.internal.Factory;

public final class SessionProjectGateFactory implements Factory<SessionProjectGate> {

  @Override
  public SessionProjectGate get() {
    return newInstance();
  }

  public static SessionProjectGateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionProjectGate newInstance() {
    return new SessionProjectGate();
  }

  private static final class InstanceHolder {
    private static final SessionProjectGateFactory INSTANCE = new SessionProjectGateFactory();
  }
}
