/*
 * Produces AddProfileEventInteractor instances. The constructor or create() keeps ten providers,
 * and get() resolves one value from each in constructor order. It passes them to the static
 * provide(), which calls the AddProfileEventInteractor constructor. The ProfileSyncer input is the
 * type RepositoryFactory builds, and the result is one of the thirteen inputs ControllerFactory
 * takes. ViewStateFactory takes the same ten types with EventDetailsInteractor in another
 * position, so argument lists cannot be copied between the two unchanged.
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
 * Builds a AddProfileEventInteractor from ten injected providers. Nothing is cached here, so each
 * AddProfileEventInteractor shares dependencies only if the providers hand back shared instances.
 */
public final class FetchPresenterFactory implements Factory<AddProfileEventInteractor> {

  private final Provider<Scheduler> scheduler;

  /**
   * Field names do not follow their types: fetchInteractor holds SettingsValidationInteractor and
   * pageInteractor holds ProfileSyncer, so read each by its type parameter.
   */
  private final Provider<SettingsValidationInteractor> fetchInteractor;

  private final Provider<EventInQueueInteractor> cacheInteractor;

  /**
   * Each get() on this factory calls this provider once, so each interactor receives whatever
   * ProfileSyncer the binding returns for that call.
   */
  private final Provider<ProfileSyncer> pageInteractor;

  private final Provider<PreferenceGateway> configGateway;

  private final Provider<GdprDataFilter> networkGateway;

  private final Provider<EnabledFlag> localeProvider;

  private final Provider<AppLifecycleInteractor> geoInteractor;

  private final Provider<EventBusGateway> userRepository;

  private final Provider<EventDetailsInteractor> analyticsInteractor;

  /**
   * Stores the providers without resolving any; a binding that throws is only reached when get()
   * runs.
   */
  public FetchPresenterFactory(
      Provider<Scheduler> scheduler,
      Provider<SettingsValidationInteractor> fetchInteractor,
      Provider<EventInQueueInteractor> cacheInteractor,
      Provider<ProfileSyncer> pageInteractor,
      Provider<PreferenceGateway> configGateway,
      Provider<GdprDataFilter> networkGateway,
      Provider<EnabledFlag> localeProvider,
      Provider<AppLifecycleInteractor> geoInteractor,
      Provider<EventBusGateway> userRepository,
      Provider<EventDetailsInteractor> analyticsInteractor) {
    this.scheduler = scheduler;
    this.fetchInteractor = fetchInteractor;
    this.cacheInteractor = cacheInteractor;
    this.pageInteractor = pageInteractor;
    this.configGateway = configGateway;
    this.networkGateway = networkGateway;
    this.localeProvider = localeProvider;
    this.geoInteractor = geoInteractor;
    this.userRepository = userRepository;
    this.analyticsInteractor = analyticsInteractor;
  }

  /**
   * Same parameters and order as the constructor, exposed as a static entry point.
   */
  public static FetchPresenterFactory create(
      Provider<Scheduler> scheduler,
      Provider<SettingsValidationInteractor> fetchInteractor,
      Provider<EventInQueueInteractor> cacheInteractor,
      Provider<ProfileSyncer> pageInteractor,
      Provider<PreferenceGateway> configGateway,
      Provider<GdprDataFilter> networkGateway,
      Provider<EnabledFlag> localeProvider,
      Provider<AppLifecycleInteractor> geoInteractor,
      Provider<EventBusGateway> userRepository,
      Provider<EventDetailsInteractor> analyticsInteractor) {
    return new FetchPresenterFactory(
        scheduler,
        fetchInteractor,
        cacheInteractor,
        pageInteractor,
        configGateway,
        networkGateway,
        localeProvider,
        geoInteractor,
        userRepository,
        analyticsInteractor);
  }

  /**
   * Builds a AddProfileEventInteractor from already-resolved instances. Argument order follows the
   * AddProfileEventInteractor constructor. Every parameter type is distinct, so a swapped pair fails to
   * compile rather than passing the wrong value.
   */
  public static AddProfileEventInteractor provide(
      Scheduler scheduler,
      SettingsValidationInteractor fetchInteractor,
      EventInQueueInteractor cacheInteractor,
      ProfileSyncer pageInteractor,
      PreferenceGateway configGateway,
      GdprDataFilter networkGateway,
      EnabledFlag localeProvider,
      AppLifecycleInteractor geoInteractor,
      EventBusGateway userRepository,
      EventDetailsInteractor analyticsInteractor) {
    // Positional pass-through: the constructor receives exactly the instances given, in this
    // order.
    return new AddProfileEventInteractor(
        scheduler,
        fetchInteractor,
        cacheInteractor,
        pageInteractor,
        configGateway,
        networkGateway,
        localeProvider,
        geoInteractor,
        userRepository,
        analyticsInteractor);
  }

  /**
   * Resolves all ten providers on every call and returns a new AddProfileEventInteractor each time.
   */
  @Override
  public AddProfileEventInteractor get() {
    // Arguments are evaluated left to right, so providers are asked from scheduler through to
    // analyticsInteractor; an exception from any of them stops the rest and nothing is built.
    return provide(
        scheduler.get(),
        fetchInteractor.get(),
        cacheInteractor.get(),
        pageInteractor.get(),
        configGateway.get(),
        networkGateway.get(),
        localeProvider.get(),
        geoInteractor.get(),
        userRepository.get(),
        analyticsInteractor.get());
  }
}
