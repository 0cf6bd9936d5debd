package app.crashreport.nativebridge;

import app.event.AnalyticsTracker;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import app.rollouts.SubscriberRegistry;

/**
 * Deferred registrar that subscribes a rollouts listener built from the user metadata once the
 * subscriber registry becomes available.
 */
public class RolloutsRegistrar {

  private final Deferred<SubscriberRegistry> deferredRolloutsProvider;

  public RolloutsRegistrar(Deferred<SubscriberRegistry> deferredRolloutsProvider) {
    this.deferredRolloutsProvider = deferredRolloutsProvider;
  }

  /**
   * Runs only once the registry is available; the cast assumes the provider yields a
   * SubscriberRegistry.
   */
  private static void subscribeRolloutsListener(
      RolloutsSubscriber listener, Provider provider) {
    SubscriberRegistry registry = (SubscriberRegistry) provider.get();
    registry.registerSubscriber("firebase", listener);

    Logger.getLogger().debug("Registering RemoteConfig Rollouts subscriber");
  }

  /**
   * Wraps the given metadata in a rollouts listener and subscribes it, or logs a warning if it is
   * null.
   *
   * @param userMetadata wrapped into the rollouts listener
   */
  public void registerRolloutsListener(AnalyticsTracker userMetadata) {
    // Null metadata is logged and ignored; no listener is built or queued.
    if (userMetadata == null) {
      Logger.getLogger().warn("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }

    // Built now, so the deferred callback captures this metadata even when registration happens
    // later.
    RolloutsSubscriber rolloutsListener = new RolloutsSubscriber(userMetadata);
    deferredRolloutsProvider.whenAvailable(provider -> subscribeRolloutsListener(rolloutsListener, provider));
  }
}
