/*
 * Makes SeldeLixTracker instances for callers who pass two strings at call time, while the other
 * fifteen constructor arguments come from injected providers. Every provider is checked for null
 * once in the constructor, under the index 1 to 15. createRequest checks each provided value again
 * under the same index and also requires requiredValue as index 16. Eight providers hand out Lazy
 * wrappers, so those dependencies are built only when get is called on the Lazy. optionalValue is
 * the only argument that may be null.
 */
package app.factory;

import app.events.ActiveFlag;
import app.events.TrackerStateHolder;
import app.factory2.AddPushRefreshEventInteractor;
import app.factory2.ProfileQueueInteractor;
import app.fenvalix.ProjectEventTracker;
import app.install.events.AppInstallEventTracker;

import com.seldelix.interactor.NetworkInteractor;
import com.seldelix.interactor.AppLaunchEventInteractor;
import com.seldelix.interactor.SessionIdInteractor;
import com.seldelix.interactor.UserIdInteractor;

import gateway.EventBusGateway;
import gateway.InappCampaignHelperGateway;
import gateway.PreferenceGateway;
import gateway.UserProfileFileGateway;

import javax.inject.Provider;

import dagger.Lazy;

import io.reactivex.Scheduler;

/**
 * Builds a new SeldeLixTracker on each call from fifteen injected providers plus two caller
 * values. The providers are read on every call, not cached here.
 */
public final class RequestFactory {
  private final Provider<Lazy<ProjectEventTracker>> cacheProvider;
  
  private final Provider<Lazy<AppLaunchEventInteractor>> interactorProvider;
  
  private final Provider<PreferenceGateway> clock;
  
  private final Provider<Scheduler> executor;
  
  private final Provider<Lazy<ProfileQueueInteractor>> settingsProvider;
  
  private final Provider<NetworkInteractor> tracker;
  
  private final Provider<AppInstallEventTracker> prefs;
  
  private final Provider<Lazy<UserIdInteractor>> configProvider;
  
  private final Provider<SessionIdInteractor> notifier;
  
  private final Provider<TrackerStateHolder> pubHelper;
  
  private final Provider<ActiveFlag> deeplinkHelper;
  
  private final Provider<Lazy<AddPushRefreshEventInteractor>> clientProvider;
  
  private final Provider<Lazy<UserProfileFileGateway>> analyticsProvider;
  
  private final Provider<Lazy<InappCampaignHelperGateway>> loggerProvider;
  
  private final Provider<Lazy<EventBusGateway>> reportProvider;
  
  /**
   * Parameters arrive in a different order from the field declarations. The index given to
   * checkNotNull follows the parameter position, and createRequest reuses the same numbers, so an
   * error message points at one argument in both places.
   */
  public RequestFactory(Provider<Lazy<AppLaunchEventInteractor>> interactorProvider, Provider<Lazy<ProfileQueueInteractor>> settingsProvider, Provider<Lazy<ProjectEventTracker>> cacheProvider, Provider<NetworkInteractor> tracker, Provider<AppInstallEventTracker> prefs, Provider<Lazy<UserIdInteractor>> configProvider, Provider<SessionIdInteractor> notifier, Provider<TrackerStateHolder> pubHelper, Provider<ActiveFlag> deeplinkHelper, Provider<Lazy<AddPushRefreshEventInteractor>> clientProvider, Provider<Lazy<UserProfileFileGateway>> analyticsProvider, Provider<Lazy<InappCampaignHelperGateway>> loggerProvider, Provider<Lazy<EventBusGateway>> reportProvider, Provider<PreferenceGateway> clock, Provider<Scheduler> executor) {
    this.interactorProvider = checkNotNull(interactorProvider, 1);
    this.settingsProvider = checkNotNull(settingsProvider, 2);
    this.cacheProvider = checkNotNull(cacheProvider, 3);
    this.tracker = checkNotNull(tracker, 4);
    this.prefs = checkNotNull(prefs, 5);
    this.configProvider = checkNotNull(configProvider, 6);
    this.notifier = checkNotNull(notifier, 7);
    this.pubHelper = checkNotNull(pubHelper, 8);
    this.deeplinkHelper = checkNotNull(deeplinkHelper, 9);
    this.clientProvider = checkNotNull(clientProvider, 10);
    this.analyticsProvider = checkNotNull(analyticsProvider, 11);
    this.loggerProvider = checkNotNull(loggerProvider, 12);
    this.reportProvider = checkNotNull(reportProvider, 13);
    this.clock = checkNotNull(clock, 14);
    this.executor = checkNotNull(executor, 15);
  }
  
  /**
   * Returns its argument so the check can sit inline inside assignments and call arguments. A null
   * throws NullPointerException, and the message carries the index.
   */
  private static <T> T checkNotNull(T value, int index) {
    if (value == null)
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index); 
    return value;
  }
  
  /**
   * Arguments are evaluated left to right, so the first null stops the call. For example, a null
   * from the ninth provider throws with "Argument index: 9" before any tracker exists. The order
   * must match SeldeLixTracker's constructor.
   */
  public SeldeLixTracker createRequest(String requiredValue, String optionalValue) {
    return new SeldeLixTracker(checkNotNull(this.interactorProvider.get(), 1), checkNotNull(this.settingsProvider.get(), 2), checkNotNull(this.cacheProvider.get(), 3), checkNotNull(this.tracker.get(), 4), checkNotNull(this.prefs.get(), 5), checkNotNull(this.configProvider.get(), 6), checkNotNull(this.notifier.get(), 7), checkNotNull(this.pubHelper.get(), 8), checkNotNull(this.deeplinkHelper.get(), 9), checkNotNull(this.clientProvider.get(), 10), checkNotNull(this.analyticsProvider.get(), 11), checkNotNull(this.loggerProvider.get(), 12), checkNotNull(this.reportProvider.get(), 13), checkNotNull(this.clock.get(), 14), checkNotNull(this.executor.get(), 15), checkNotNull(requiredValue, 16), optionalValue);
  }
}
