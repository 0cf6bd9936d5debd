/*
 * Produces AddPushRefreshEventInteractor instances. The constructor or create() stores ten
 * providers, and get() resolves each once in field declaration order. It hands the values to the
 * static provide(), which invokes the AddPushRefreshEventInteractor constructor. Nothing is
 * cached, so each get() returns a new object and asks the ProfileSyncer provider (the type
 * RepositoryFactory builds) again. ControllerFactory takes the resulting type as one of its
 * thirteen inputs.
 */
package app.factory2;

import com.seldelix.interactor.AppLifecycleInteractor;
import com.seldelix.interactor.EventDetailsInteractor;
import com.seldelix.interactor.EventInQueueInteractor;
import com.seldelix.interactor.SettingsValidationInteractor;

import app.events.EnabledFlag;

import dagger.internal.Factory;

import gateway.EventBusGateway;
import gateway.PreferenceGateway;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import app.injection.GdprDataFilter;

/**
 * Builds a AddPushRefreshEventInteractor from the same ten dependency types that FetchPresenterFactory uses. Here
 * EventDetailsInteractor comes seventh rather than last, matching the AddPushRefreshEventInteractor constructor.
 */
public final class ViewStateFactory implements Factory<AddPushRefreshEventInteractor> {

  private final Provider<Scheduler> scheduler;

  /**
   * Field names do not follow their types: fetchInteractor holds SettingsValidationInteractor and
   * pageInteractor holds ProfileSyncer.
   */
  private final Provider<SettingsValidationInteractor> fetchInteractor;

  private final Provider<EventInQueueInteractor> cacheInteractor;

  private final Provider<ProfileSyncer> pageInteractor;

  private final Provider<PreferenceGateway> configGateway;

  private final Provider<GdprDataFilter> networkGateway;

  /**
   * Declared seventh so that the fields, the constructor and create() parameters, the provide()
   * arguments and the get() calls share one order; keep them aligned when editing.
   */
  private final Provider<EventDetailsInteractor> analyticsInteractor;

  private final Provider<EnabledFlag> localeProvider;

  private final Provider<EventBusGateway> userRepository;

  /**
   * geoInteractor comes last here, whereas FetchPresenterFactory puts it eighth.
   */
  private final Provider<AppLifecycleInteractor> geoInteractor;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public ViewStateFactory(
      Provider<Scheduler> scheduler,
      Provider<SettingsValidationInteractor> fetchInteractor,
      Provider<EventInQueueInteractor> cacheInteractor,
      Provider<ProfileSyncer> pageInteractor,
      Provider<PreferenceGateway> configGateway,
      Provider<GdprDataFilter> networkGateway,
      Provider<EventDetailsInteractor> analyticsInteractor,
      Provider<EnabledFlag> localeProvider,
      Provider<EventBusGateway> userRepository,
      Provider<AppLifecycleInteractor> geoInteractor) {
    this.scheduler = scheduler;
    this.fetchInteractor = fetchInteractor;
    this.cacheInteractor = cacheInteractor;
    this.pageInteractor = pageInteractor;
    this.configGateway = configGateway;
    this.networkGateway = networkGateway;
    this.analyticsInteractor = analyticsInteractor;
    this.localeProvider = localeProvider;
    this.userRepository = userRepository;
    this.geoInteractor = geoInteractor;
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static ViewStateFactory create(
      Provider<Scheduler> scheduler,
      Provider<SettingsValidationInteractor> fetchInteractor,
      Provider<EventInQueueInteractor> cacheInteractor,
      Provider<ProfileSyncer> pageInteractor,
      Provider<PreferenceGateway> configGateway,
      Provider<GdprDataFilter> networkGateway,
      Provider<EventDetailsInteractor> analyticsInteractor,
      Provider<EnabledFlag> localeProvider,
      Provider<EventBusGateway> userRepository,
      Provider<AppLifecycleInteractor> geoInteractor) {
    return new ViewStateFactory(
        scheduler,
        fetchInteractor,
        cacheInteractor,
        pageInteractor,
        configGateway,
        networkGateway,
        analyticsInteractor,
        localeProvider,
        userRepository,
        geoInteractor);
  }

  /**
   * Builds a AddPushRefreshEventInteractor from resolved instances. Argument order must follow the AddPushRefreshEventInteractor
   * constructor, which differs from AddProfileEventInteractor's. All types are distinct, so a misordering
   * fails to compile.
   */
  public static AddPushRefreshEventInteractor provide(
      Scheduler scheduler,
      SettingsValidationInteractor fetchInteractor,
      EventInQueueInteractor cacheInteractor,
      ProfileSyncer pageInteractor,
      PreferenceGateway configGateway,
      GdprDataFilter networkGateway,
      EventDetailsInteractor analyticsInteractor,
      EnabledFlag localeProvider,
      EventBusGateway userRepository,
      AppLifecycleInteractor geoInteractor) {
    // Passes each value through by position, with no transformation.
    return new AddPushRefreshEventInteractor(
        scheduler,
        fetchInteractor,
        cacheInteractor,
        pageInteractor,
        configGateway,
        networkGateway,
        analyticsInteractor,
        localeProvider,
        userRepository,
        geoInteractor);
  }

  /**
   * Resolves all ten providers on every call and returns a new AddPushRefreshEventInteractor each time.
   */
  @Override
  public AddPushRefreshEventInteractor get() {
    // Left-to-right evaluation means scheduler is resolved first and geoInteractor last. For
    // example, if the EventDetailsInteractor provider throws, the three providers after it are
    // never called.
    return provide(
        scheduler.get(),
        fetchInteractor.get(),
        cacheInteractor.get(),
        pageInteractor.get(),
        configGateway.get(),
        networkGateway.get(),
        analyticsInteractor.get(),
        localeProvider.get(),
        userRepository.get(),
        geoInteractor.get());
  }
}
