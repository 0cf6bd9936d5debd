/*
 * Dagger Factory that produces RequestFactory objects. It holds plain providers for fifteen
 * dependencies. get() turns eight of them into providers of Lazy with ProviderOfLazy, then calls
 * createFactory, so RequestFactory gets exactly the parameter types it declares. Nothing is
 * cached: each get() builds a new RequestFactory with new wrappers. Neither the constructor nor
 * newInstance checks for null; the RequestFactory constructor checks the providers it receives.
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

import dagger.internal.Factory;
import dagger.internal.ProviderOfLazy;

import gateway.EventBusGateway;
import gateway.InappCampaignHelperGateway;
import gateway.PreferenceGateway;
import gateway.UserProfileFileGateway;

import javax.inject.Provider;

import dagger.Lazy;

import io.reactivex.Scheduler;

public final class RequestFactoryProvider implements Factory<RequestFactory> {
  private final Provider<ProjectEventTracker> cacheProvider;
  
  private final Provider<AppLaunchEventInteractor> interactorProvider;
  
  private final Provider<PreferenceGateway> clock;
  
  private final Provider<Scheduler> executor;
  
  private final Provider<ProfileQueueInteractor> settingsProvider;
  
  private final Provider<NetworkInteractor> tracker;
  
  private final Provider<AppInstallEventTracker> prefs;
  
  private final Provider<UserIdInteractor> configProvider;
  
  private final Provider<SessionIdInteractor> notifier;
  
  private final Provider<TrackerStateHolder> pubHelper;
  
  private final Provider<ActiveFlag> deeplinkHelper;
  
  private final Provider<AddPushRefreshEventInteractor> clientProvider;
  
  private final Provider<UserProfileFileGateway> analyticsProvider;
  
  private final Provider<InappCampaignHelperGateway> loggerProvider;
  
  private final Provider<EventBusGateway> reportProvider;
  
  /**
   * Stores the providers without checks. The parameter order matches newInstance, createFactory
   * and RequestFactory, not the order of the field declarations.
   */
  public RequestFactoryProvider(Provider<AppLaunchEventInteractor> interactorProvider, Provider<ProfileQueueInteractor> settingsProvider, Provider<ProjectEventTracker> cacheProvider, Provider<NetworkInteractor> tracker, Provider<AppInstallEventTracker> prefs, Provider<UserIdInteractor> configProvider, Provider<SessionIdInteractor> notifier, Provider<TrackerStateHolder> pubHelper, Provider<ActiveFlag> deeplinkHelper, Provider<AddPushRefreshEventInteractor> clientProvider, Provider<UserProfileFileGateway> analyticsProvider, Provider<InappCampaignHelperGateway> loggerProvider, Provider<EventBusGateway> reportProvider, Provider<PreferenceGateway> clock, Provider<Scheduler> executor) {
    this.interactorProvider = interactorProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.tracker = tracker;
    this.prefs = prefs;
    this.configProvider = configProvider;
    this.notifier = notifier;
    this.pubHelper = pubHelper;
    this.deeplinkHelper = deeplinkHelper;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.reportProvider = reportProvider;
    this.clock = clock;
    this.executor = executor;
  }
  
  /**
   * Static form of the constructor, with the same argument order.
   */
  public static RequestFactoryProvider newInstance(Provider<AppLaunchEventInteractor> interactorProvider, Provider<ProfileQueueInteractor> settingsProvider, Provider<ProjectEventTracker> cacheProvider, Provider<NetworkInteractor> tracker, Provider<AppInstallEventTracker> prefs, Provider<UserIdInteractor> configProvider, Provider<SessionIdInteractor> notifier, Provider<TrackerStateHolder> pubHelper, Provider<ActiveFlag> deeplinkHelper, Provider<AddPushRefreshEventInteractor> clientProvider, Provider<UserProfileFileGateway> analyticsProvider, Provider<InappCampaignHelperGateway> loggerProvider, Provider<EventBusGateway> reportProvider, Provider<PreferenceGateway> clock, Provider<Scheduler> executor) {
    return new RequestFactoryProvider(interactorProvider, settingsProvider, cacheProvider, tracker, prefs, configProvider, notifier, pubHelper, deeplinkHelper, clientProvider, analyticsProvider, loggerProvider, reportProvider, clock, executor);
  }
  
  /**
   * Takes providers that are already wrapped in Lazy, so it can also be called directly with
   * wrappers made by hand. Positions 4, 5, 7, 8, 9, 14 and 15 stay plain providers.
   */
  public static RequestFactory createFactory(Provider<Lazy<AppLaunchEventInteractor>> interactorProvider, Provider<Lazy<ProfileQueueInteractor>> settingsProvider, Provider<Lazy<ProjectEventTracker>> cacheProvider, Provider<NetworkInteractor> tracker, Provider<AppInstallEventTracker> prefs, Provider<Lazy<UserIdInteractor>> configProvider, Provider<SessionIdInteractor> notifier, Provider<TrackerStateHolder> pubHelper, Provider<ActiveFlag> deeplinkHelper, Provider<Lazy<AddPushRefreshEventInteractor>> clientProvider, Provider<Lazy<UserProfileFileGateway>> analyticsProvider, Provider<Lazy<InappCampaignHelperGateway>> loggerProvider, Provider<Lazy<EventBusGateway>> reportProvider, Provider<PreferenceGateway> clock, Provider<Scheduler> executor) {
    return new RequestFactory(interactorProvider, settingsProvider, cacheProvider, tracker, prefs, configProvider, notifier, pubHelper, deeplinkHelper, clientProvider, analyticsProvider, loggerProvider, reportProvider, clock, executor);
  }
  
  /**
   * Wraps exactly the eight providers whose RequestFactory parameter is Provider<Lazy<...>>. Each
   * get on a ProviderOfLazy returns a new Lazy, and that Lazy calls the underlying provider once,
   * on its first get. So each tracker built by createRequest receives its own Lazy instances.
   */
  @Override
  public RequestFactory get() {
    // Preconditions.checkNotNull wraps a provider into a provider of lazy instances
    return createFactory(ProviderOfLazy.create(this.interactorProvider), ProviderOfLazy.create(this.settingsProvider), ProviderOfLazy.create(this.cacheProvider), this.tracker, this.prefs, ProviderOfLazy.create(this.configProvider), this.notifier, this.pubHelper, this.deeplinkHelper, ProviderOfLazy.create(this.clientProvider), ProviderOfLazy.create(this.analyticsProvider), ProviderOfLazy.create(this.loggerProvider), ProviderOfLazy.create(this.reportProvider), this.clock, this.executor);
  }
}
