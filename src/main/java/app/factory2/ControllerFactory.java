/*
 * Assembles a ProfileQueueInteractor from thirteen separately bound providers. The constructor or
 * create() only stores the providers, and nothing is resolved until get(). get() pulls one
 * instance from each provider in a fixed order and hands them to the static provide(), which calls
 * the ProfileQueueInteractor constructor. No result is kept, so every get() yields a new
 * interactor. The AddProfileEventInteractor, AddPushRefreshEventInteractor and ProfileMerger
 * inputs are the types that FetchPresenterFactory, ViewStateFactory and StateHolderFactory build.
 */
package app.factory2;

import com.seldelix.interactor.AppLifecycleInteractor;
import com.seldelix.interactor.EventDetailsInteractor;
import com.seldelix.interactor.EventInQueueInteractor;
import com.seldelix.interactor.SettingsValidationInteractor;

import app.events.EnabledFlag;
import app.events.StringEventSubject;

import dagger.internal.Factory;

import gateway.EventBusGateway;
import gateway.ProfileEventSerializer;
import gateway.ProfileQueueGateway;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds ProfileQueueInteractor from thirteen providers, including a AddProfileEventInteractor, a AddPushRefreshEventInteractor
 * and a ProfileMerger that come from their own providers.
 */
public final class ControllerFactory implements Factory<ProfileQueueInteractor> {

  private final Provider<Scheduler> scheduler;

  /**
   * Field names do not follow their types: stateSource supplies AddProfileEventInteractor and
   * viewSource supplies AddPushRefreshEventInteractor, so match each field by its type parameter.
   */
  private final Provider<AddProfileEventInteractor> stateSource;

  private final Provider<AddPushRefreshEventInteractor> viewSource;

  private final Provider<ProfileQueueGateway> themeSource;

  private final Provider<ProfileEventSerializer> sessionSource;

  /**
   * stateHolder supplies the ProfileMerger type that StateHolderFactory's provide() builds.
   */
  private final Provider<ProfileMerger> stateHolder;

  private final Provider<StringEventSubject> localeSource;

  private final Provider<SettingsValidationInteractor> fetchInteractor;

  private final Provider<EventInQueueInteractor> cacheInteractor;

  private final Provider<EnabledFlag> localeProvider;

  private final Provider<EventBusGateway> userRepository;

  private final Provider<AppLifecycleInteractor> geoInteractor;

  private final Provider<EventDetailsInteractor> analyticsInteractor;

  /**
   * Only stores the thirteen providers and calls none of them, so a missing or failing binding
   * surfaces at the first get(), not at construction.
   */
  public ControllerFactory(
      Provider<Scheduler> scheduler,
      Provider<AddProfileEventInteractor> stateSource,
      Provider<AddPushRefreshEventInteractor> viewSource,
      Provider<ProfileQueueGateway> themeSource,
      Provider<ProfileEventSerializer> sessionSource,
      Provider<ProfileMerger> stateHolder,
      Provider<StringEventSubject> localeSource,
      Provider<SettingsValidationInteractor> fetchInteractor,
      Provider<EventInQueueInteractor> cacheInteractor,
      Provider<EnabledFlag> localeProvider,
      Provider<EventBusGateway> userRepository,
      Provider<AppLifecycleInteractor> geoInteractor,
      Provider<EventDetailsInteractor> analyticsInteractor) {
    this.scheduler = scheduler;
    this.stateSource = stateSource;
    this.viewSource = viewSource;
    this.themeSource = themeSource;
    this.sessionSource = sessionSource;
    this.stateHolder = stateHolder;
    this.localeSource = localeSource;
    this.fetchInteractor = fetchInteractor;
    this.cacheInteractor = cacheInteractor;
    this.localeProvider = localeProvider;
    this.userRepository = userRepository;
    this.geoInteractor = geoInteractor;
    this.analyticsInteractor = analyticsInteractor;
  }

  /**
   * Static twin of the constructor with the same parameter order; it adds no checks or caching.
   */
  public static ControllerFactory create(
      Provider<Scheduler> scheduler,
      Provider<AddProfileEventInteractor> stateSource,
      Provider<AddPushRefreshEventInteractor> viewSource,
      Provider<ProfileQueueGateway> themeSource,
      Provider<ProfileEventSerializer> sessionSource,
      Provider<ProfileMerger> stateHolder,
      Provider<StringEventSubject> localeSource,
      Provider<SettingsValidationInteractor> fetchInteractor,
      Provider<EventInQueueInteractor> cacheInteractor,
      Provider<EnabledFlag> localeProvider,
      Provider<EventBusGateway> userRepository,
      Provider<AppLifecycleInteractor> geoInteractor,
      Provider<EventDetailsInteractor> analyticsInteractor) {
    return new ControllerFactory(
        scheduler,
        stateSource,
        viewSource,
        themeSource,
        sessionSource,
        stateHolder,
        localeSource,
        fetchInteractor,
        cacheInteractor,
        localeProvider,
        userRepository,
        geoInteractor,
        analyticsInteractor);
  }

  /**
   * Needs no providers, so code that already holds resolved instances can build the interactor
   * directly; each call makes a fresh ProfileQueueInteractor.
   */
  public static ProfileQueueInteractor provide(
      Scheduler scheduler,
      AddProfileEventInteractor stateSource,
      AddPushRefreshEventInteractor viewSource,
      ProfileQueueGateway themeSource,
      ProfileEventSerializer sessionSource,
      ProfileMerger stateHolder,
      StringEventSubject localeSource,
      SettingsValidationInteractor fetchInteractor,
      EventInQueueInteractor cacheInteractor,
      EnabledFlag localeProvider,
      EventBusGateway userRepository,
      AppLifecycleInteractor geoInteractor,
      EventDetailsInteractor analyticsInteractor) {
    // Arguments go through by position, so their order here must match the ProfileQueueInteractor
    // constructor.
    return new ProfileQueueInteractor(
        scheduler,
        stateSource,
        viewSource,
        themeSource,
        sessionSource,
        stateHolder,
        localeSource,
        fetchInteractor,
        cacheInteractor,
        localeProvider,
        userRepository,
        geoInteractor,
        analyticsInteractor);
  }

  /**
   * Resolves all thirteen providers on each call. The scheduler and the interactors passed here
   * are also requested again through the AddProfileEventInteractor and AddPushRefreshEventInteractor providers. Whether those are
   * the same instances depends on how each provider is bound.
   */
  @Override
  public ProfileQueueInteractor get() {
    // Java evaluates these arguments left to right, so scheduler is resolved first and
    // analyticsInteractor last. If, say, the fifth provider (sessionSource) throws, the remaining
    // eight are never asked and no interactor is built.
    return provide(
        scheduler.get(),
        stateSource.get(),
        viewSource.get(),
        themeSource.get(),
        sessionSource.get(),
        stateHolder.get(),
        localeSource.get(),
        fetchInteractor.get(),
        cacheInteractor.get(),
        localeProvider.get(),
        userRepository.get(),
        geoInteractor.get(),
        analyticsInteractor.get());
  }
}
