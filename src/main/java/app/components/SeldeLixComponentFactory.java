/*
 * Builds the SDK's object graph. A builder collects an Android Context and an optional
 * CrashlyticsListener. The component it builds then creates a provider for every gateway, state
 * holder and interactor in one fixed pass, each provider taking earlier ones as inputs. Most
 * providers are wrapped in DoubleCheck, so each component hands out one shared instance per
 * binding, created on the first get(); the unwrapped ones build a new object on every get(). The
 * accessors either return one of these shared instances or build short-lived objects such as
 * PushManager and PreferenceToggle around them. PushManager also gets a child builder whose
 * ConfigComponent reuses the parent's Context, settings gateway and image fetching to build
 * notification displayers for a given PushConfigOptions.
 */
package app.components;

import android.content.Context;

import push.options.PushConfigOptions;

import app.di2.AdvertisingIdModule_ProvideAdvertisingIdGatewayFactory;
import app.di2.AppInstallationStatusModule_ProvideAppInstallationStatusGatewayFactory;
import app.di2.CampaignAttributionModule_ProvideCampaignAttributionGatewayFactory;
import app.di2.CampaignNetworkGatewayFactory;
import app.di2.ClockModule_ProvideClockFactory;
import app.di2.ConfigGatewayFactory;
import app.di2.CreateProfileFromMapModule_ProvideCreateProfileFromMapGatewayFactory;
import app.di2.EventBusModule_ProvideEventBusGatewayFactory;
import app.di2.EventDetailsCodecModule_ProvideEventDetailsCodecFactory;
import app.di2.EventNetworkModule_ProvideEventNetworkGatewayFactory;
import app.di2.EventQueueModule_ProvideEventQueueGatewayFactory;
import app.di2.ExecutorModule_ProvideIoSchedulerFactory;
import app.di2.GatewayModule;
import app.di2.ImageFetcherModule_ProvideImageFetcherFactory;
import app.di2.InAppNotificationDataModule_ProvideInappNotificationDataGatewayFactory;
import app.di2.InappCampaignHelperModule_ProvideInappCampaignHelperGatewayFactory;
import app.di2.InappSchedulerModule_ProvideInappSchedulerFactory;
import app.di2.JsonParserModule_ProvideJsonParserFactory;
import app.di2.LifecycleModule_ProvideApplicationLifecycleGatewayFactory;
import app.di2.LocationModule_ProvideLocationGatewayFactory;
import app.di2.NetworkInformationModule_ProvideNetworkInformationGatewayFactory;
import app.di2.NotificationCentreModule_ProvideNotificationCentreGatewayFactory;
import app.di2.NotificationDelegateModule_ProvideNotificationDelegateFactory;
import app.di2.NotificationModule_ProvideNotificationGatewayFactory;
import app.di2.NotificationProviderModule;
import app.di2.PreferenceModule_ProvidePreferenceGatewayFactory;
import app.di2.ProfileGatewayFactory;
import app.di2.ProfileQueueModule_ProvideProfileQueueGatewayFactory;
import app.di2.SessionHandlerModule_ProvideSessionHandlerGatewayFactory;
import app.di2.SettingsGatewayFactory;
import app.di2.ThreadModule_ProvideBackgroundSchedulerFactory;
import app.di2.UserProfileBufferModule_ProvideUserProfileBufferGatewayFactory;
import app.di2.UserProfileFileModule_ProvideUserProfileFileGatewayFactory;

import app.events.ActiveFlag;
import app.events.ActiveFlagFactory;
import app.events.CampaignFetchStateHolderFactory;
import app.events.EnabledFlag;
import app.events.EnabledFlagFactory;
import app.events.IntEventSubject;
import app.events.IntEventSubjectFactory;
import app.events.SessionProjectGate;
import app.events.SessionProjectGateFactory;
import app.events.StringEventSubject;
import app.events.StringEventSubjectFactory;
import app.events.TrackerStateHolder;
import app.events.TrackerStateHolderFactory;

import app.factory.RequestFactory;
import app.factory.RequestFactoryProvider;
import app.factory2.ConfigFactory;
import app.factory2.ControllerFactory;
import app.factory2.AddProfileEventInteractor;
import app.factory2.FetchPresenterFactory;
import app.factory2.GatewayFactory;
import app.factory2.ProfileChangeDetector;
import app.factory2.ProfileMerger;
import app.factory2.ProfileQueueInteractor;
import app.factory2.ProfileSyncer;
import app.factory2.RepositoryFactory;
import app.factory2.StateHolderFactory;
import app.factory2.AddPushRefreshEventInteractor;
import app.factory2.ViewStateFactory;

import gateway.AdvertisingIdGateway;
import gateway.AppInstallationStatusGateway;
import gateway.ApplicationLifecycleGateway;
import gateway.CampaignAttributionGateway;
import gateway.CampaignNetworkGateway;
import gateway.ClockAndIdProvider;
import gateway.CrashlyticsListener;
import gateway.CreateProfileFromMapGateway;
import gateway.EventBusGateway;
import gateway.EventDetailsCodec;
import gateway.EventNetworkGateway;
import gateway.EventQueueGateway;
import gateway.InAppNotificationDataGateway;
import gateway.InappCampaignHelperGateway;
import gateway.LocationGateway;
import gateway.NetworkInformationGateway;
import gateway.NotificationCentreNetworkGateway;
import gateway.NotificationGateway;
import gateway.PlatformInformationGateway;
import gateway.PreferenceGateway;
import gateway.ProfileEventSerializer;
import gateway.ProfileQueueGateway;
import gateway.ResourceGateway;
import app.gateway.SeldeLixEventSink;
import gateway.UserProfileBufferGateway;
import gateway.UserProfileFileGateway;

import app.fenvalix.DetailPresenterFactory;
import app.fenvalix.ProjectEventTracker;

import app.seldelix.messaging.InappCampaignHolder;
import app.seldelix.messaging.InappCampaignHolderFactory;
import app.seldelix.messaging.InappDialogLauncherFactory;
import app.seldelix.messaging.InappDialogLauncherInteractor;
import app.seldelix.messaging.PushMessageMapper;
import app.seldelix.messaging.PushMessageProcessor;
import app.seldelix.messaging.PushMessageProcessorFactory;
import app.seldelix.messaging.RemoteMessageParser;
import app.seldelix.messaging.ResourceChecker;

import app.injection.GdprDataFilter;
import app.injection.GdprDataFilter_Factory;
import app.injection.GdprDedupeDataFilterInteractor;
import app.injection.GdprDedupeDataFilterInteractor_Factory;
import app.injection.GdprEventDataFilterInteractor;
import app.injection.GdprEventDataFilterInteractor_Factory;
import app.injection.GdprEventFields_Factory;
import app.injection.GdprProfileFields_Factory;

import app.injection2.AppLifecycleTracker;
import app.injection2.VideoDetailRepositoryProvider;

import app.install.events.AppInstallEventTracker;
import app.install.events.AppInstallEventTrackerFactory;

import app.inject.CacheFactory;
import app.inject.AppInstallationStatusGatewayImpl;

import app.media.BitmapRequestLoader;
import app.media.JsonRequestParser;
import app.media.JsonRequestParser_Factory;

import app.prefs2.AppPreferences;
import app.prefs2.AppPreferences_Factory;

import app.push.BigPictureStyleBuilder;
import app.push.InteractorFactory;
import app.push.NotificationCenterHolder;
import app.push.NotificationHelperFactory;
import app.push.PushActionBuilder;
import app.push.PushDataMapper;
import app.push.PushPermissionHandler;
import app.push.SessionHandlerFactory;

import app.push.notify.NotificationDisplayer;
import app.push.notify.PushManager;
import app.push.notify.RemotePayloadProcessor;

import app.remote.ImageFetcher;
import app.remote.JsonParser;

import io.reactivex.Scheduler;

import codec.HandleFactory;
import codec.SinkFactory;

import preferences.PreferenceToggle;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.seldelix.gatewayimpl.AdvertisingIdGatewayImpl;
import com.seldelix.gatewayimpl.AdvertisingIdGatewayImpl_Factory;
import com.seldelix.gatewayimpl.AppLifecycleGatewayImpl;
import com.seldelix.gatewayimpl.AppLifecycleGatewayImpl_Factory;
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl;
import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl_Factory;
import com.seldelix.gatewayimpl.ClockAndIdGatewayImpl_Factory;
import com.seldelix.gatewayimpl.UserProfilePropertiesMapper_Factory;
import com.seldelix.gatewayimpl.DeviceInfoGatewayImpl;
import com.seldelix.gatewayimpl.DeviceInfoGatewayImpl_Factory;
import com.seldelix.gatewayimpl.EventBusGatewayImpl_Factory;
import com.seldelix.gatewayimpl.EventNetworkGatewayImpl;
import com.seldelix.gatewayimpl.EventNetworkGatewayImpl_Factory;
import com.seldelix.gatewayimpl.EventQueueGatewayImpl;
import com.seldelix.gatewayimpl.EventQueueGatewayImpl_Factory;
import com.seldelix.gatewayimpl.GrxCampaignAttributionGatewayImpl;
import com.seldelix.gatewayimpl.GrxCampaignAttributionGatewayImpl_Factory;
import com.seldelix.gatewayimpl.InappCampaignHelperGatewayImpl;
import com.seldelix.gatewayimpl.InappCampaignHelperGatewayImpl_Factory;
import com.seldelix.gatewayimpl.InappNotificationDataGatewayImpl;
import com.seldelix.gatewayimpl.InappNotificationDataGatewayImpl_Factory;
import com.seldelix.gatewayimpl.LocationGatewayImpl;
import com.seldelix.gatewayimpl.LocationGatewayImpl_Factory;
import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl;
import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl_Factory;
import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImpl;
import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImpl_Factory;
import com.seldelix.gatewayimpl.NotificationGatewayImpl;
import com.seldelix.gatewayimpl.NotificationGatewayImpl_Factory;
import com.seldelix.gatewayimpl.ProfileEventGatewayImpl;
import com.seldelix.gatewayimpl.ProfileEventGatewayImpl_Factory;
import com.seldelix.gatewayimpl.ProfileQueueGatewayImpl;
import com.seldelix.gatewayimpl.ProfileQueueGatewayImpl_Factory;
import com.seldelix.gatewayimpl.StringResourceGatewayImpl;
import com.seldelix.gatewayimpl.StringResourceGatewayImpl_Factory;
import com.seldelix.gatewayimpl.UserProfileFileStore;
import com.seldelix.gatewayimpl.UserProfileFileStore_Factory;

import com.seldelix.interactor.ActivityInteractorFactory;
import com.seldelix.interactor.AppLaunchEventInteractor;
import com.seldelix.interactor.AppLifecycleInteractor;
import com.seldelix.interactor.CampaignInteractorBundleFactory;
import com.seldelix.interactor.CampaignInteractorFactory;
import com.seldelix.interactor.CampaignStateInteractorFactory;
import com.seldelix.interactor.ConfigInteractorFactory;
import com.seldelix.interactor.DeviceInteractorFactory;
import com.seldelix.interactor.EventCommonPropertiesInteractor;
import com.seldelix.interactor.EventCommonPropertiesInteractorFactory;
import com.seldelix.interactor.EventDetailsInteractor;
import com.seldelix.interactor.EventInQueueInteractor;
import com.seldelix.interactor.EventInteractorFactory;
import com.seldelix.interactor.InAppMessageInteractor;
import com.seldelix.interactor.InappEventsInteractor;
import com.seldelix.interactor.LinkInteractorFactory;
import com.seldelix.interactor.LiveSegmentInteractor;
import com.seldelix.interactor.MatchCriteriaUtils;
import com.seldelix.interactor.ModuleInteractorFactory;
import com.seldelix.interactor.NetworkInteractor;
import com.seldelix.interactor.NotificationCentreInteractor;
import com.seldelix.interactor.NotificationInteractorFactory;
import com.seldelix.interactor.PermissionSyncInteractor;
import com.seldelix.interactor.ProfileInteractorFactory;
import com.seldelix.interactor.PurchaseInteractorFactory;
import com.seldelix.interactor.ScreenInteractorFactory;
import com.seldelix.interactor.SessionIdInteractor;
import com.seldelix.interactor.SessionInteractorFactory;
import com.seldelix.interactor.SettingsValidationInteractor;
import com.seldelix.interactor.TrackingInteractorFactory;
import com.seldelix.interactor.UserIdInteractor;
import com.seldelix.interactor.UserInteractorFactory;
import com.seldelix.interactor.communicator.CampaignFetchStateHolder;

import com.seldelix.library.notifications.GrxPushNotificationBuilder;
import com.seldelix.library.notifications.NotificationPermissionRequester;

/**
 * Entry point for the graph; separate graphs share no state unless the caller passes them the same
 * Context or listener.
 */
public final class SeldeLixComponentFactory {
  /**
   * Returns a new, empty builder on every call. Callers must call setContext before build();
   * setCrashlyticsListener is optional.
   */
  public static AppComponent.Builder builder() {
    return new SeldeLixComponentBuilder();
  }

  /**
   * build() may be called more than once on one builder, and each call yields an independent
   * component with its own cached instances, though all of them share the stored Context and
   * listener.
   */
  private static final class SeldeLixComponentBuilder implements AppComponent.Builder {
    /**
     * Required input; stays null until setContext is called, and build() refuses to run while it
     * is null.
     */
    private Context context;

    /**
     * Optional input; stays null when setCrashlyticsListener is never called or is passed null,
     * and that null flows into the graph unchanged.
     */
    private CrashlyticsListener crashlyticsListener;

    @Override
    public SeldeLixComponentBuilder setContext(Context context) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails
      // here rather than later in build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public SeldeLixComponentBuilder setCrashlyticsListener(CrashlyticsListener crashlyticsListener) {
      // Unlike setContext there is no null check, because null is an accepted value that later
      // reaches InstanceFactory.createNullable.
      this.crashlyticsListener = crashlyticsListener;
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when setContext was never called; the listener is
      // deliberately not checked.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // A new GatewayModule is made for each build, so two components never share a module
      // instance.
      return new SeldeLixComponentImpl(new GatewayModule(), context, crashlyticsListener);
    }
  }

  /**
   * Holds every provider of the graph as a field. The constructor fills the fields once through
   * initialize and nothing reassigns them afterwards, so every accessor reads a fully wired graph.
   */
  private static final class SeldeLixComponentImpl implements AppComponent {
    /**
     * Self reference passed to the child builders in provideNetwork() so that child graphs can reach
     * this component's bindings.
     */
    private final SeldeLixComponentImpl component = this;

    /**
     * Scoped background Scheduler shared by the notification, campaign network, event network and
     * notification centre gateways.
     */
    private Provider<Scheduler> backgroundBackgroundScheduler;

    /**
     * Scoped IO Scheduler passed to the session handler, location and advertising-id gateways, the
     * file store and most of the event and profile interactors.
     */
    private Provider<Scheduler> provideIoSchedulerProvider;

    /**
     * Wraps the builder's Context as a Provider so that factories can take it like any other
     * dependency; get() always returns that same Context.
     */
    private Provider<Context> setContextProvider;

    private Provider<StringResourceGatewayImpl> stringResourceGatewayImplProvider;

    /**
     * Scoped ResourceGateway backed by StringResourceGatewayImpl; ChildComponentImpl reads it
     * directly for its PushActionBuilder.
     */
    private Provider<ResourceGateway> provideSettingsGatewayProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    /**
     * Scoped PreferenceGateway over AppPreferences, passed to many providers below and wrapped by
     * each PreferenceToggle that provideCache() builds.
     */
    private Provider<PreferenceGateway> providePreferenceGatewayProvider;

    private Provider<NotificationGatewayImpl> notificationGatewayImplProvider;

    private Provider<NotificationGateway> provideNotificationGatewayProvider;

    private Provider<EventBusGateway> provideEventBusGatewayProvider;

    private Provider<AppLifecycleGatewayImpl> appLifecycleGatewayImplProvider;

    private Provider<ApplicationLifecycleGateway> provideApplicationLifecycleGatewayProvider;

    /**
     * Scoped PushPermissionHandler from SessionHandlerFactory; the SeldeLixEventSink binding on
     * the next field is built from it.
     */
    private Provider<PushPermissionHandler> sessionHandlerProvider;

    private Provider<SeldeLixEventSink> provideSessionHandlerGatewayProvider;

    /**
     * A Scheduler binding separate from the background and IO ones, used by the in-app data
     * gateway, campaign state, dialog launcher and push message processor.
     */
    private Provider<Scheduler> inappScheduler;

    private Provider<JsonParser> provideJsonParserProvider;

    /**
     * Nullable provider: get() returns the listener or null, so the in-app data gateway, event
     * queue, campaign interactor and event network gateway all receive a possibly null listener.
     */
    private Provider<CrashlyticsListener> setCrashlyticsListenerProvider;

    private Provider<InappNotificationDataGatewayImpl> inappNotificationDataGatewayImplProvider;

    private Provider<InAppNotificationDataGateway> provideInappNotificationDataGatewayProvider;

    private Provider<MatchCriteriaUtils> matchCriteriaUtilsProvider;

    private Provider<InappEventsInteractor> provideInappEventsInteractorProvider;

    /**
     * Scoped LiveSegmentInteractor built by ScreenInteractorFactory from the in-app data,
     * preference, match criteria and in-app event bindings.
     */
    private Provider<LiveSegmentInteractor> setInteractorProvider;

    private Provider<ActiveFlag> activeFlagProvider;

    private Provider<CampaignNetworkGatewayImpl> campaignNetworkGatewayImplProvider;

    private Provider<CampaignNetworkGateway> provideCampaignNetworkGatewayProvider;

    private Provider<TrackerStateHolder> trackerStateHolderProvider;

    private Provider<ClockAndIdProvider> provideClockProvider;

    private Provider<StringEventSubject> stringEventSubjectProvider;

    private Provider<DeviceInfoGatewayImpl> deviceInfoGatewayImplProvider;

    private Provider<PlatformInformationGateway> provideDeviceInfoGatewayProvider;

    private Provider<UserIdInteractor> userIdInteractorProvider;

    private Provider<CampaignFetchStateHolder> campaignFetchStateHolderProvider;

    private Provider<InAppMessageInteractor> inAppMessageInteractorProvider;

    private Provider<EnabledFlag> enabledFlagProvider;

    /**
     * Scoped AppLifecycleInteractor from SessionInteractorFactory; provideRepository() returns it,
     * and the dialog launcher, session id, event and profile interactors all receive it.
     */
    private Provider<AppLifecycleInteractor> setRepositoryProvider;

    private Provider<InappCampaignHelperGatewayImpl> inappCampaignHelperGatewayImplProvider;

    private Provider<InappCampaignHelperGateway> provideInappCampaignHelperGatewayProvider;

    private Provider<InappCampaignHolder> inappCampaignHolderProvider;

    private Provider<InappDialogLauncherInteractor> inappDialogLauncherInteractorProvider;

    private Provider<SessionProjectGate> sessionProjectGateProvider;

    private Provider<SessionIdInteractor> sessionIdInteractorProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() would build a new PushMessageProcessor, although
     * all of its inputs are scoped and would be shared.
     */
    private Provider<PushMessageProcessor> pushMessageProcessorProvider;

    private Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

    private Provider<EventQueueGatewayImpl> eventQueueGatewayImplProvider;

    private Provider<EventQueueGateway> provideEventQueueGatewayProvider;

    private Provider<IntEventSubject> intEventSubjectProvider;

    private Provider<EventDetailsCodec> provideEventDetailsCodecProvider;

    private Provider<EventInQueueInteractor> eventInQueueInteractorProvider;

    private Provider<NetworkInformationGatewayImpl> networkInformationGatewayImplProvider;

    private Provider<NetworkInformationGateway> provideNetworkInformationGatewayProvider;

    private Provider<LocationGatewayImpl> locationGatewayImplProvider;

    private Provider<LocationGateway> provideLocationGatewayProvider;

    private Provider<AdvertisingIdGatewayImpl> advertisingIdGatewayImplProvider;

    private Provider<AdvertisingIdGateway> provideAdvertisingIdGatewayProvider;

    private Provider<EventCommonPropertiesInteractor> eventCommonPropertiesInteractorProvider;

    private Provider<GdprEventDataFilterInteractor> gdprEventDataFilterInteractorProvider;

    private Provider<GdprDedupeDataFilterInteractor> gdprDedupeDataFilterInteractorProvider;

    private Provider<GrxCampaignAttributionGatewayImpl> grxCampaignAttributionGatewayImplProvider;

    private Provider<CampaignAttributionGateway> provideCampaignAttributionGatewayProvider;

    private Provider<EventDetailsInteractor> eventDetailsInteractorProvider;

    private Provider<AppLaunchEventInteractor> appLaunchEventInteractorProvider;

    private Provider<UserProfileBufferGateway> provideUserProfileBufferGatewayProvider;

    /**
     * Unscoped, but its only reader is the scoped file gateway, so one store is made per component
     * in practice.
     */
    private Provider<UserProfileFileStore> userProfileFileStoreProvider;

    private Provider<UserProfileFileGateway> provideUserProfileFileGatewayProvider;

    private Provider<ProfileChangeDetector> profileChangeDetectorProvider;

    private Provider<CreateProfileFromMapGateway> provideCreateProfileFromMapGatewayProvider;

    private Provider<ProfileSyncer> profileSyncerProvider;

    private Provider<GdprDataFilter> gdprDataFilterProvider;

    private Provider<AddProfileEventInteractor> fetchPresenterProvider;

    private Provider<AddPushRefreshEventInteractor> viewStateProvider;

    private Provider<ProfileQueueGatewayImpl> profileQueueGatewayImplProvider;

    private Provider<ProfileQueueGateway> provideProfileQueueGatewayProvider;

    private Provider<ProfileEventGatewayImpl> profileEventGatewayImplProvider;

    private Provider<ProfileEventSerializer> provideProfileEventDataMapperProvider;

    private Provider<ProfileMerger> profileMergerProvider;

    private Provider<ProfileQueueInteractor> profileQueueInteractorProvider;

    private Provider<ProjectEventTracker> projectEventTrackerProvider;

    private Provider<EventNetworkGatewayImpl> eventNetworkGatewayImplProvider;

    private Provider<EventNetworkGateway> provideEventNetworkGatewayProvider;

    private Provider<NetworkInteractor> networkInteractorProvider;

    /**
     * Unscoped AppInstallationStatusGatewayImpl from CacheFactory; its only reader is the scoped
     * installation status gateway.
     */
    private Provider<AppInstallationStatusGatewayImpl> cacheStoreProvider;

    private Provider<AppInstallationStatusGateway> provideAppInstallationStatusGatewayProvider;

    private Provider<AppInstallEventTracker> appInstallEventTrackerProvider;

    /**
     * Assigned after the launch, profile queue, tracker, network and install providers because it
     * takes all of them as inputs; provideEvents() returns this provider as it is.
     */
    private Provider<RequestFactory> requestFactoryProvider;

    private Provider<NotificationCentreNetworkGatewayImpl> notificationCentreNetworkGatewayImplProvider;

    private Provider<NotificationCentreNetworkGateway> notificationCentreNetworkGatewayProvider;

    private Provider<NotificationCentreInteractor> notificationCentreInteractorProvider;

    private Provider<NotificationCenterHolder> interactorProvider;

    private Provider<PermissionSyncInteractor> permissionSyncInteractorProvider;

    private Provider<NotificationPermissionRequester> notificationPermissionRequesterProvider;

    private Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

    /**
     * The same Context that setContextProvider wraps, kept as a plain field for the helper methods
     * and the child graph, which build objects outside the providers.
     */
    private final Context contextHolder;

    /**
     * Kept for the helper methods; initialize uses its parameter instead, which is the same
     * object.
     */
    private final GatewayModule gatewayModule;

    /**
     * Each call makes a new loader around the stored Context; nothing caches it.
     */
    private BitmapRequestLoader bitmapRequestLoader() {
      return new BitmapRequestLoader(contextHolder);
    }

    /**
     * Returns a new ImageFetcher on every call, produced by the module's static provide method
     * from a new BitmapRequestLoader. provideNotificationDelegate calls it twice, so the
     * notification builder and the big picture style each get their own fetcher.
     */
    private ImageFetcher gatewayModule() {
      return ImageFetcherModule_ProvideImageFetcherFactory.provideImageFetcher(gatewayModule, bitmapRequestLoader());
    }

    /**
     * New parser per call, holding its own new JsonParser from repositoryModule().
     */
    private RemoteMessageParser remoteMessageParser() {
      return new RemoteMessageParser(repositoryModule());
    }

    /**
     * New mapper per call, also holding its own new JsonParser from repositoryModule().
     */
    private PushMessageMapper pushMessageMapper() {
      return new PushMessageMapper(repositoryModule());
    }

    /**
     * New checker per call around the stored Context; provideNetwork makes one for each
     * PushManager.
     */
    private ResourceChecker resourceChecker() {
      return new ResourceChecker(contextHolder);
    }

    /**
     * Chains remoteMessageParser(), so each processor owns a new parser, which in turn owns a new
     * JsonParser.
     */
    private RemotePayloadProcessor remotePayloadProcessor() {
      return new RemotePayloadProcessor(remoteMessageParser());
    }

    /**
     * Wires every provider in dependency order. Each create call receives the current values of
     * earlier fields, so a field used as an input must be assigned above its first use; moving a
     * line below one of its readers would hand that factory null. DoubleCheck-wrapped bindings are
     * not built here but on their first get().
     */
    private void initialize(final GatewayModule gatewayModuleParam, final Context context,
        final CrashlyticsListener crashlyticsListener) {
      // DoubleCheck makes get() build the scheduler once and return that same instance afterwards;
      // the same wrapper on later lines gives each such binding one instance per component.
      this.backgroundBackgroundScheduler = DoubleCheck.provider(ThreadModule_ProvideBackgroundSchedulerFactory.create(gatewayModuleParam));
      this.provideIoSchedulerProvider = DoubleCheck.provider(ExecutorModule_ProvideIoSchedulerFactory.create(gatewayModuleParam));
      // InstanceFactory.create requires a non-null instance, which setContext and build() have
      // already ensured.
      this.setContextProvider = InstanceFactory.create(context);
      // Unscoped, but read only by the scoped settings gateway on the next line, so one instance
      // is made in practice.
      this.stringResourceGatewayImplProvider = StringResourceGatewayImpl_Factory.create(setContextProvider);
      this.provideSettingsGatewayProvider = DoubleCheck.provider(SettingsGatewayFactory.create(gatewayModuleParam, stringResourceGatewayImplProvider));
      // Same pattern as the string resource gateway: the unscoped AppPreferences is read only by
      // the scoped preference gateway.
      this.appPreferencesProvider = AppPreferences_Factory.create(setContextProvider);
      this.providePreferenceGatewayProvider = DoubleCheck.provider(PreferenceModule_ProvidePreferenceGatewayFactory.create(gatewayModuleParam, appPreferencesProvider));
      // A scoped implementation that the module binding below wraps again in a scoped provider, so
      // both the implementation and the gateway are built once.
      this.notificationGatewayImplProvider = DoubleCheck.provider(NotificationGatewayImpl_Factory.create(backgroundBackgroundScheduler, provideIoSchedulerProvider, setContextProvider, provideSettingsGatewayProvider, providePreferenceGatewayProvider));
      this.provideNotificationGatewayProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationGatewayFactory.create(gatewayModuleParam, notificationGatewayImplProvider));
      // EventBusGatewayImpl_Factory is passed inline; the scoped module binding is its only
      // reader, so one event bus exists per component.
      this.provideEventBusGatewayProvider = DoubleCheck.provider(EventBusModule_ProvideEventBusGatewayFactory.create(gatewayModuleParam, EventBusGatewayImpl_Factory.create()));
      this.appLifecycleGatewayImplProvider = DoubleCheck.provider(AppLifecycleGatewayImpl_Factory.create());
      this.provideApplicationLifecycleGatewayProvider = DoubleCheck.provider(LifecycleModule_ProvideApplicationLifecycleGatewayFactory.create(gatewayModuleParam, appLifecycleGatewayImplProvider));
      // Needs the notification, event bus and lifecycle gateways, so those three assignments must
      // stay above this one.
      this.sessionHandlerProvider = DoubleCheck.provider(SessionHandlerFactory.create(provideNotificationGatewayProvider, setContextProvider, provideEventBusGatewayProvider, provideApplicationLifecycleGatewayProvider, provideIoSchedulerProvider));
      this.provideSessionHandlerGatewayProvider = DoubleCheck.provider(SessionHandlerModule_ProvideSessionHandlerGatewayFactory.create(gatewayModuleParam, sessionHandlerProvider));
      // Shared by the in-app providers below and kept apart from the background and IO schedulers.
      this.inappScheduler = DoubleCheck.provider(InappSchedulerModule_ProvideInappSchedulerFactory.create(gatewayModuleParam));
      // Unscoped, so each get() returns a new JsonParser: the in-app data gateway and the campaign
      // attribution gateway each get a separate parser.
      this.provideJsonParserProvider = JsonParserModule_ProvideJsonParserFactory.create(gatewayModuleParam, JsonRequestParser_Factory.create());
      // The crash listener is optional and may be null.
      this.setCrashlyticsListenerProvider = InstanceFactory.createNullable(crashlyticsListener);
      // Unscoped; its only reader is the scoped in-app data gateway on the next line.
      this.inappNotificationDataGatewayImplProvider = InappNotificationDataGatewayImpl_Factory.create(setContextProvider, provideJsonParserProvider, providePreferenceGatewayProvider, inappScheduler, setCrashlyticsListenerProvider);
      this.provideInappNotificationDataGatewayProvider = DoubleCheck.provider(InAppNotificationDataModule_ProvideInappNotificationDataGatewayFactory.create(gatewayModuleParam, inappNotificationDataGatewayImplProvider));
      // ConfigInteractorFactory produces the MatchCriteriaUtils binding, scoped to one instance.
      this.matchCriteriaUtilsProvider = DoubleCheck.provider(ConfigInteractorFactory.create());
      this.provideInappEventsInteractorProvider = DoubleCheck.provider(LinkInteractorFactory.create(provideEventBusGatewayProvider));
      // NotificationInteractorFactory and TrackingInteractorFactory are created inline and
      // unscoped; their values are taken when this scoped interactor is first built.
      this.setInteractorProvider = DoubleCheck.provider(ScreenInteractorFactory.create(provideInappNotificationDataGatewayProvider, providePreferenceGatewayProvider, matchCriteriaUtilsProvider, provideInappEventsInteractorProvider, NotificationInteractorFactory.create(), TrackingInteractorFactory.create()));
      this.activeFlagProvider = DoubleCheck.provider(ActiveFlagFactory.create());
      // Unscoped campaign network implementation read only by the scoped gateway below.
      this.campaignNetworkGatewayImplProvider = CampaignNetworkGatewayImpl_Factory.create(provideSettingsGatewayProvider, backgroundBackgroundScheduler, setContextProvider);
      this.provideCampaignNetworkGatewayProvider = DoubleCheck.provider(CampaignNetworkGatewayFactory.create(gatewayModuleParam, campaignNetworkGatewayImplProvider));
      this.trackerStateHolderProvider = DoubleCheck.provider(TrackerStateHolderFactory.create());
      this.provideClockProvider = DoubleCheck.provider(ClockModule_ProvideClockFactory.create(gatewayModuleParam, ClockAndIdGatewayImpl_Factory.create()));
      this.stringEventSubjectProvider = DoubleCheck.provider(StringEventSubjectFactory.create());
      this.deviceInfoGatewayImplProvider = DeviceInfoGatewayImpl_Factory.create(setContextProvider);
      this.provideDeviceInfoGatewayProvider = DoubleCheck.provider(ProfileGatewayFactory.create(gatewayModuleParam, deviceInfoGatewayImplProvider));
      // Scoped UserIdInteractor combining preferences, clock, the shared string subject and device
      // info; provideTracker() returns it, and the campaign state, event details and request
      // factory providers also receive it.
      this.userIdInteractorProvider = DoubleCheck.provider(DeviceInteractorFactory.create(providePreferenceGatewayProvider, provideClockProvider, stringEventSubjectProvider, provideDeviceInfoGatewayProvider));
      this.campaignFetchStateHolderProvider = DoubleCheck.provider(CampaignFetchStateHolderFactory.create());
      // Needs the campaign fetch state holder assigned just above, along with the tracker state,
      // lifecycle, user id, preference and in-app data bindings.
      this.inAppMessageInteractorProvider = DoubleCheck.provider(CampaignStateInteractorFactory.create(inappScheduler, provideCampaignNetworkGatewayProvider, trackerStateHolderProvider, provideApplicationLifecycleGatewayProvider, userIdInteractorProvider, providePreferenceGatewayProvider, provideInappNotificationDataGatewayProvider, campaignFetchStateHolderProvider));
      this.enabledFlagProvider = DoubleCheck.provider(EnabledFlagFactory.create());
      // Scoped AppLifecycleInteractor over the lifecycle gateway and IO scheduler, assigned before
      // the dialog launcher and the session id interactor, which both read it.
      this.setRepositoryProvider = DoubleCheck.provider(SessionInteractorFactory.create(provideApplicationLifecycleGatewayProvider, provideIoSchedulerProvider));
      this.inappCampaignHelperGatewayImplProvider = DoubleCheck.provider(InappCampaignHelperGatewayImpl_Factory.create(setContextProvider));
      this.provideInappCampaignHelperGatewayProvider = DoubleCheck.provider(InappCampaignHelperModule_ProvideInappCampaignHelperGatewayFactory.create(gatewayModuleParam, inappCampaignHelperGatewayImplProvider));
      // Scoped holder built over the scoped in-app campaign helper gateway, which the dialog
      // launcher and push message processor also receive.
      this.inappCampaignHolderProvider = DoubleCheck.provider(InappCampaignHolderFactory.create(provideInappCampaignHelperGatewayProvider));
      this.inappDialogLauncherInteractorProvider = DoubleCheck.provider(InappDialogLauncherFactory.create(setRepositoryProvider, provideInappNotificationDataGatewayProvider, setContextProvider, provideInappEventsInteractorProvider, provideInappCampaignHelperGatewayProvider, inappScheduler));
      this.sessionProjectGateProvider = DoubleCheck.provider(SessionProjectGateFactory.create());
      // Scoped SessionIdInteractor; the session project gate and lifecycle interactor it needs are
      // both assigned above.
      this.sessionIdInteractorProvider = DoubleCheck.provider(UserInteractorFactory.create(providePreferenceGatewayProvider, sessionProjectGateProvider, setRepositoryProvider, provideClockProvider));
      // All thirteen inputs are scoped, so separate processors from this unscoped provider would
      // still share the same collaborators.
      this.pushMessageProcessorProvider = PushMessageProcessorFactory.create(provideEventBusGatewayProvider, inappScheduler, setInteractorProvider, activeFlagProvider, inAppMessageInteractorProvider, enabledFlagProvider, setRepositoryProvider, inappCampaignHolderProvider, inappDialogLauncherInteractorProvider, provideInappCampaignHelperGatewayProvider, providePreferenceGatewayProvider, sessionIdInteractorProvider, provideApplicationLifecycleGatewayProvider);
      // Scoped validation interactor from EventInteractorFactory, passed to the event, profile,
      // tracker and install pipelines below.
      this.settingsValidationInteractorProvider = DoubleCheck.provider(EventInteractorFactory.create(providePreferenceGatewayProvider));
      // Unscoped queue implementation that receives the nullable crash provider; read only by the
      // scoped queue gateway.
      this.eventQueueGatewayImplProvider = EventQueueGatewayImpl_Factory.create(setContextProvider, setCrashlyticsListenerProvider);
      this.provideEventQueueGatewayProvider = DoubleCheck.provider(EventQueueModule_ProvideEventQueueGatewayFactory.create(gatewayModuleParam, eventQueueGatewayImplProvider));
      this.intEventSubjectProvider = DoubleCheck.provider(IntEventSubjectFactory.create());
      // SinkFactory supplies the codec's input, and the module binding around it is scoped.
      this.provideEventDetailsCodecProvider = DoubleCheck.provider(EventDetailsCodecModule_ProvideEventDetailsCodecFactory.create(gatewayModuleParam, SinkFactory.create()));
      // Scoped EventInQueueInteractor built by CampaignInteractorFactory over the event queue, the
      // shared int subject, the nullable crash provider and the codec.
      this.eventInQueueInteractorProvider = DoubleCheck.provider(CampaignInteractorFactory.create(provideEventQueueGatewayProvider, intEventSubjectProvider, setCrashlyticsListenerProvider, provideEventDetailsCodecProvider));
      this.networkInformationGatewayImplProvider = NetworkInformationGatewayImpl_Factory.create(setContextProvider);
      this.provideNetworkInformationGatewayProvider = DoubleCheck.provider(NetworkInformationModule_ProvideNetworkInformationGatewayFactory.create(gatewayModuleParam, networkInformationGatewayImplProvider));
      this.locationGatewayImplProvider = LocationGatewayImpl_Factory.create(setContextProvider, provideIoSchedulerProvider);
      this.provideLocationGatewayProvider = DoubleCheck.provider(LocationModule_ProvideLocationGatewayFactory.create(gatewayModuleParam, locationGatewayImplProvider));
      this.advertisingIdGatewayImplProvider = AdvertisingIdGatewayImpl_Factory.create(setContextProvider, provideIoSchedulerProvider);
      this.provideAdvertisingIdGatewayProvider = DoubleCheck.provider(AdvertisingIdModule_ProvideAdvertisingIdGatewayFactory.create(gatewayModuleParam, advertisingIdGatewayImplProvider));
      // Combines the device, network, location and advertising-id gateways; each of these is
      // scoped even though their implementations are not.
      this.eventCommonPropertiesInteractorProvider = DoubleCheck.provider(EventCommonPropertiesInteractorFactory.create(provideDeviceInfoGatewayProvider, provideNetworkInformationGatewayProvider, provideLocationGatewayProvider, provideAdvertisingIdGatewayProvider, provideIoSchedulerProvider));
      // The event filter and the dedupe filter each get their own GdprEventFields_Factory and
      // neither is scoped. The scoped event details interactor at 544 therefore holds one of each.
      this.gdprEventDataFilterInteractorProvider = GdprEventDataFilterInteractor_Factory.create(GdprEventFields_Factory.create());
      this.gdprDedupeDataFilterInteractorProvider = GdprDedupeDataFilterInteractor_Factory.create(GdprEventFields_Factory.create());
      // Scoped implementation that the module binding wraps again; it gets its own parser from the
      // unscoped JSON parser provider.
      this.grxCampaignAttributionGatewayImplProvider = DoubleCheck.provider(GrxCampaignAttributionGatewayImpl_Factory.create(setContextProvider, provideJsonParserProvider, providePreferenceGatewayProvider));
      this.provideCampaignAttributionGatewayProvider = DoubleCheck.provider(CampaignAttributionModule_ProvideCampaignAttributionGatewayFactory.create(gatewayModuleParam, grxCampaignAttributionGatewayImplProvider));
      // Needs both the user id and session id interactors, so both must be assigned first. It is
      // scoped, so the two unscoped GDPR filters are each asked for once, when this interactor is
      // first built.
      this.eventDetailsInteractorProvider = DoubleCheck.provider(PurchaseInteractorFactory.create(userIdInteractorProvider, sessionIdInteractorProvider, provideDeviceInfoGatewayProvider, provideClockProvider, eventCommonPropertiesInteractorProvider, gdprEventDataFilterInteractorProvider, gdprDedupeDataFilterInteractorProvider, providePreferenceGatewayProvider, provideCampaignAttributionGatewayProvider));
      // Scoped AppLaunchEventInteractor, later passed to the install tracker and the request
      // factory.
      this.appLaunchEventInteractorProvider = DoubleCheck.provider(ModuleInteractorFactory.create(provideIoSchedulerProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, eventDetailsInteractorProvider, enabledFlagProvider, setRepositoryProvider, provideEventBusGatewayProvider, sessionProjectGateProvider));
      // HandleFactory supplies the buffer gateway's input, and the module binding is scoped.
      this.provideUserProfileBufferGatewayProvider = DoubleCheck.provider(UserProfileBufferModule_ProvideUserProfileBufferGatewayFactory.create(gatewayModuleParam, HandleFactory.create()));
      // Unscoped file store read only by the scoped file gateway below; it needs the buffer
      // gateway assigned just above.
      this.userProfileFileStoreProvider = UserProfileFileStore_Factory.create(setContextProvider, provideUserProfileBufferGatewayProvider, provideIoSchedulerProvider);
      this.provideUserProfileFileGatewayProvider = DoubleCheck.provider(UserProfileFileModule_ProvideUserProfileFileGatewayFactory.create(gatewayModuleParam, userProfileFileStoreProvider));
      // GatewayFactory produces the unscoped ProfileChangeDetector; its only reader is the scoped
      // ProfileSyncer, so one detector is made in practice.
      this.profileChangeDetectorProvider = GatewayFactory.create(providePreferenceGatewayProvider);
      // The scoped CreateProfileFromMapGateway is shared by the syncer, the profile event gateway
      // and the merger.
      this.provideCreateProfileFromMapGatewayProvider = DoubleCheck.provider(CreateProfileFromMapModule_ProvideCreateProfileFromMapGatewayFactory.create(gatewayModuleParam, UserProfilePropertiesMapper_Factory.create()));
      // ConfigFactory.create is passed inline as the syncer's fourth input.
      this.profileSyncerProvider = DoubleCheck.provider(RepositoryFactory.create(provideUserProfileFileGatewayProvider, profileChangeDetectorProvider, provideCreateProfileFromMapGatewayProvider, ConfigFactory.create()));
      // Uses profile fields rather than the event fields given to the two event filters. It is
      // unscoped and read by both profile event interactors below, so each gets its own
      // GdprDataFilter.
      this.gdprDataFilterProvider = GdprDataFilter_Factory.create(GdprProfileFields_Factory.create());
      // Scoped AddProfileEventInteractor taking the same providers as the one on the next line, in
      // a different order; each factory's create signature fixes its own order.
      this.fetchPresenterProvider = DoubleCheck.provider(FetchPresenterFactory.create(provideIoSchedulerProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, profileSyncerProvider, providePreferenceGatewayProvider, gdprDataFilterProvider, enabledFlagProvider, setRepositoryProvider, provideEventBusGatewayProvider, eventDetailsInteractorProvider));
      // Scoped AddPushRefreshEventInteractor stored in viewStateProvider; the profile queue
      // interactor and the request factory both receive it.
      this.viewStateProvider = DoubleCheck.provider(ViewStateFactory.create(provideIoSchedulerProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, profileSyncerProvider, providePreferenceGatewayProvider, gdprDataFilterProvider, eventDetailsInteractorProvider, enabledFlagProvider, provideEventBusGatewayProvider, setRepositoryProvider));
      this.profileQueueGatewayImplProvider = ProfileQueueGatewayImpl_Factory.create(setContextProvider);
      this.provideProfileQueueGatewayProvider = DoubleCheck.provider(ProfileQueueModule_ProvideProfileQueueGatewayFactory.create(gatewayModuleParam, profileQueueGatewayImplProvider));
      // Reuses the scoped profile-from-map gateway, so the event serializer and the merger share
      // one mapper.
      this.profileEventGatewayImplProvider = ProfileEventGatewayImpl_Factory.create(provideCreateProfileFromMapGatewayProvider);
      this.provideProfileEventDataMapperProvider = DoubleCheck.provider(ConfigGatewayFactory.create(gatewayModuleParam, profileEventGatewayImplProvider));
      this.profileMergerProvider = DoubleCheck.provider(StateHolderFactory.create(provideProfileEventDataMapperProvider, provideCreateProfileFromMapGatewayProvider, providePreferenceGatewayProvider));
      // Scoped ProfileQueueInteractor that needs both profile event interactors, the queue
      // gateway, serializer and merger, which is why all of those are assigned above it.
      this.profileQueueInteractorProvider = DoubleCheck.provider(ControllerFactory.create(provideIoSchedulerProvider, fetchPresenterProvider, viewStateProvider, provideProfileQueueGatewayProvider, provideProfileEventDataMapperProvider, profileMergerProvider, stringEventSubjectProvider, settingsValidationInteractorProvider, eventInQueueInteractorProvider, enabledFlagProvider, provideEventBusGatewayProvider, setRepositoryProvider, eventDetailsInteractorProvider));
      // Scoped ProjectEventTracker built by DetailPresenterFactory from the event pipeline
      // bindings alone, with no profile inputs.
      this.projectEventTrackerProvider = DoubleCheck.provider(DetailPresenterFactory.create(provideIoSchedulerProvider, settingsValidationInteractorProvider, enabledFlagProvider, setRepositoryProvider, eventInQueueInteractorProvider, provideEventBusGatewayProvider, eventDetailsInteractorProvider));
      // Unscoped event network implementation that receives the nullable crash provider; read only
      // by the scoped gateway below.
      this.eventNetworkGatewayImplProvider = EventNetworkGatewayImpl_Factory.create(provideSettingsGatewayProvider, backgroundBackgroundScheduler, setCrashlyticsListenerProvider, setContextProvider);
      this.provideEventNetworkGatewayProvider = DoubleCheck.provider(EventNetworkModule_ProvideEventNetworkGatewayFactory.create(gatewayModuleParam, eventNetworkGatewayImplProvider));
      // Scoped NetworkInteractor; the int subject it takes is the same scoped instance the
      // queued-event interactor received.
      this.networkInteractorProvider = DoubleCheck.provider(CampaignInteractorBundleFactory.create(provideIoSchedulerProvider, provideEventNetworkGatewayProvider, eventInQueueInteractorProvider, intEventSubjectProvider, trackerStateHolderProvider, providePreferenceGatewayProvider));
      // CacheFactory builds the installation status implementation from Context and preferences.
      this.cacheStoreProvider = CacheFactory.create(setContextProvider, providePreferenceGatewayProvider);
      this.provideAppInstallationStatusGatewayProvider = DoubleCheck.provider(AppInstallationStatusModule_ProvideAppInstallationStatusGatewayFactory.create(gatewayModuleParam, cacheStoreProvider));
      // Depends on the launch event interactor and on the installation status gateway assigned
      // just above.
      this.appInstallEventTrackerProvider = DoubleCheck.provider(AppInstallEventTrackerFactory.create(provideIoSchedulerProvider, appLaunchEventInteractorProvider, settingsValidationInteractorProvider, provideAppInstallationStatusGatewayProvider, providePreferenceGatewayProvider));
      // RequestFactoryProvider.newInstance receives fifteen providers, not instances, covering the
      // launch, profile, tracker, network, install, id, state and gateway bindings above.
      this.requestFactoryProvider = RequestFactoryProvider.newInstance(appLaunchEventInteractorProvider, profileQueueInteractorProvider, projectEventTrackerProvider, networkInteractorProvider, appInstallEventTrackerProvider, userIdInteractorProvider, sessionIdInteractorProvider, trackerStateHolderProvider, activeFlagProvider, viewStateProvider, provideUserProfileFileGatewayProvider, provideInappCampaignHelperGatewayProvider, provideEventBusGatewayProvider, providePreferenceGatewayProvider, provideIoSchedulerProvider);
      // Scoped notification centre implementation taking both the background and IO schedulers,
      // wrapped again by the scoped module binding.
      this.notificationCentreNetworkGatewayImplProvider = DoubleCheck.provider(NotificationCentreNetworkGatewayImpl_Factory.create(backgroundBackgroundScheduler, provideIoSchedulerProvider, provideSettingsGatewayProvider, providePreferenceGatewayProvider, setContextProvider));
      this.notificationCentreNetworkGatewayProvider = DoubleCheck.provider(NotificationCentreModule_ProvideNotificationCentreGatewayFactory.create(gatewayModuleParam, notificationCentreNetworkGatewayImplProvider));
      this.notificationCentreInteractorProvider = DoubleCheck.provider(ActivityInteractorFactory.create(notificationCentreNetworkGatewayProvider, provideIoSchedulerProvider));
      // InteractorFactory turns the notification centre interactor into the scoped
      // NotificationCenterHolder.
      this.interactorProvider = DoubleCheck.provider(InteractorFactory.create(notificationCentreInteractorProvider));
      this.permissionSyncInteractorProvider = DoubleCheck.provider(ProfileInteractorFactory.create(provideNotificationGatewayProvider, providePreferenceGatewayProvider));
      // Scoped permission requester combining preferences, permission sync, Context and the
      // session handler sink; provideNotifications() returns it.
      this.notificationPermissionRequesterProvider = DoubleCheck.provider(NotificationHelperFactory.create(providePreferenceGatewayProvider, permissionSyncInteractorProvider, setContextProvider, provideSessionHandlerGatewayProvider));
      // The final binding; VideoDetailRepositoryProvider builds the AppLifecycleTracker that
      // provideStore() returns from the lifecycle gateway.
      this.appLifecycleTrackerProvider = DoubleCheck.provider(VideoDetailRepositoryProvider.create(provideApplicationLifecycleGatewayProvider));
    }

    /**
     * Builds a new JsonParser per call through the module's static provide method without going
     * through provideJsonParserProvider, so the message parser and mapper never share a parser
     * with the in-app gateways.
     */
    private JsonParser repositoryModule() {
      return JsonParserModule_ProvideJsonParserFactory.provideJsonRequestParser(gatewayModule, new JsonRequestParser());
    }

    /**
     * Stores the module and Context before initialize so that the helper methods can use them once
     * the accessors are called; initialize itself works from the parameters.
     */
    private SeldeLixComponentImpl(GatewayModule gatewayModuleParam, Context contextParam,
        CrashlyticsListener crashlyticsListenerParam) {
      this.gatewayModule = gatewayModuleParam;
      this.contextHolder = contextParam;
      initialize(gatewayModuleParam, contextParam, crashlyticsListenerParam);
    }

    /**
     * Returns the provider itself rather than an instance; whether repeated get() calls share one
     * RequestFactory depends on RequestFactoryProvider, since no DoubleCheck wraps it here.
     */
    @Override
    public Provider<RequestFactory> provideEvents() {
      return requestFactoryProvider;
    }

    /**
     * Scoped binding: two calls on one component return the same AppLifecycleInteractor reference.
     */
    @Override
    public AppLifecycleInteractor provideRepository() {
      return setRepositoryProvider.get();
    }

    /**
     * Returns the single scoped SessionIdInteractor, the same one the event details interactor and
     * the request factory received.
     */
    @Override
    public SessionIdInteractor provideInteractor() {
      return sessionIdInteractorProvider.get();
    }

    /**
     * Returns the single scoped UserIdInteractor, the same one the campaign state and event
     * details interactors received.
     */
    @Override
    public UserIdInteractor provideTracker() {
      return userIdInteractorProvider.get();
    }

    /**
     * Builds a new PushManager on every call. Only the SeldeLixEventSink and the Context are
     * shared; the payload processor, both child builders, the ResourceChecker and the
     * PushMessageMapper are new, and so are the JsonParser instances inside the processor's parser
     * and the mapper.
     */
    @Override
    public PushManager provideNetwork() {
      return new PushManager(remotePayloadProcessor(), new ChildComponentBuilderImpl(component), new ChildFactoryImpl(component), resourceChecker(), pushMessageMapper(), provideSessionHandlerGatewayProvider.get(), contextHolder);
    }

    /**
     * Returns the single scoped permission requester, built on the first call.
     */
    @Override
    public NotificationPermissionRequester provideNotifications() {
      return notificationPermissionRequesterProvider.get();
    }

    @Override
    public AppLifecycleTracker provideStore() {
      // Returns the single scoped AppLifecycleTracker over the shared lifecycle gateway.
      return appLifecycleTrackerProvider.get();
    }

    @Override
    public PreferenceToggle provideCache() {
      // A new PreferenceToggle per call, but every toggle wraps the same scoped PreferenceGateway
      // instance.
      return new PreferenceToggle(providePreferenceGatewayProvider.get());
    }

    @Override
    public CampaignAttributionGateway provideLogger() {
      // Scoped, so this is the same CampaignAttributionGateway instance the event details
      // interactor received.
      return provideCampaignAttributionGatewayProvider.get();
    }

    /**
     * Builds a ConfigComponent that reads the parent's bindings. Each provideNetwork() call creates a
     * fresh builder.
     */
    private static final class ChildComponentBuilderImpl implements ConfigComponent.Builder {
      /**
       * Parent whose Context and settings gateway the built child reads.
       */
      private final SeldeLixComponentImpl component;

      /**
       * Null until setConfiguration is called.
       */
      private PushConfigOptions configurationModule;

      @Override
      public ChildComponentBuilderImpl setConfiguration(
          PushConfigOptions configurationModule) {
        // Rejects null with NullPointerException, so build() only ever sees a set value or a
        // missing one.
        this.configurationModule = Preconditions.checkNotNull(configurationModule);
        return this;
      }

      @Override
      public ConfigComponent build() {
        // Throws IllegalStateException if setConfiguration was never called.
        Preconditions.checkBuilderRequirement(configurationModule, PushConfigOptions.class);
        // Each build creates a new child with a new NotificationProviderModule; two builds from
        // one builder share only the stored options and the parent.
        return new ChildComponentImpl(component, new NotificationProviderModule(), configurationModule);
      }

      private ChildComponentBuilderImpl(SeldeLixComponentImpl component) {
        this.component = component;
      }
    }

    /**
     * Child graph with no scoped providers of its own. Apart from getConfiguration() and the parent's scoped
     * settings gateway, everything it returns is new per call.
     */
    private static final class ChildComponentImpl implements ConfigComponent {
      private final ChildComponentImpl childComponent = this;

      private final SeldeLixComponentImpl parentComponent;

      /**
       * Module handed to the delegate provide call in provideNotificationDelegate.
       */
      private final NotificationProviderModule notificationProviderModule;

      private final PushConfigOptions configurationModule;

      /**
       * Builds a new PushDataMapper per call: a GrxPushNotificationBuilder around the parent's
       * Context and one ImageFetcher, a BigPictureStyleBuilder with a second ImageFetcher, and a
       * PushActionBuilder with the parent's scoped ResourceGateway. The module then produces the
       * delegate from that builder.
       */
      private PushDataMapper provideNotificationDelegate() {
        return NotificationDelegateModule_ProvideNotificationDelegateFactory.provideNotificationDelegate(notificationProviderModule, new GrxPushNotificationBuilder(parentComponent.contextHolder, parentComponent.gatewayModule(), new BigPictureStyleBuilder(parentComponent.gatewayModule(), parentComponent.contextHolder), new PushActionBuilder(parentComponent.contextHolder, parentComponent.provideSettingsGatewayProvider.get())));
      }

      private ChildComponentImpl(SeldeLixComponentImpl parentComponent,
          NotificationProviderModule notificationProviderModule,
          PushConfigOptions configurationModule) {
        this.parentComponent = parentComponent;
        this.notificationProviderModule = notificationProviderModule;
        this.configurationModule = configurationModule;
      }

      @Override
      public NotificationDisplayer getSettings() {
        // A new NotificationDisplayer per call, pairing a new delegate with this child's fixed
        // options and the parent's Context.
        return new NotificationDisplayer(provideNotificationDelegate(), configurationModule, parentComponent.contextHolder);
      }

      @Override
      public PushConfigOptions getConfiguration() {
        // Returns the exact options given to setConfiguration; never null, because build() refused
        // a missing value.
        return configurationModule;
      }
    }

    /**
     * Passed to each new PushManager alongside ChildComponentBuilderImpl, and holds only the
     * parent reference.
     */
    private static final class ChildFactoryImpl implements ModuleComponent.Builder {
      private final SeldeLixComponentImpl component;

      private ChildFactoryImpl(SeldeLixComponentImpl component) {
        this.component = component;
      }
    }
  }
}
