/*
 * Supplies ProjectEventTracker instances to dagger by holding one Provider per constructor
 * dependency. On each get() it pulls a value from every provider and passes them, in a fixed
 * order, to the tracker's constructor. The static create method builds the factory from providers.
 * The static newInstance method builds a tracker straight from already resolved values, so callers
 * that already hold the dependencies can skip the providers.
 */
package app.fenvalix;

import io.reactivex.Scheduler;

import gateway.EventBusGateway;

import app.events.EnabledFlag;

import com.seldelix.interactor.AppLifecycleInteractor;
import com.seldelix.interactor.EventDetailsInteractor;
import com.seldelix.interactor.EventInQueueInteractor;
import com.seldelix.interactor.SettingsValidationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<ProjectEventTracker> {
    /**
     * The seven providers are stored unchanged and read only in get(). Their order matches the
     * parameter order of the constructor, create and newInstance.
     */
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<SettingsValidationInteractor> settingsValidationInteractorProvider;

    private final Provider<EnabledFlag> enabledFlagProvider;

    private final Provider<AppLifecycleInteractor> lifecycleInteractorProvider;

    private final Provider<EventInQueueInteractor> eventInQueueInteractorProvider;

    private final Provider<EventBusGateway> eventBusGatewayProvider;

    private final Provider<EventDetailsInteractor> eventDetailsInteractorProvider;

    /**
     * Stores the providers without checking them for null, so a null provider only fails later,
     * when get() calls it.
     */
    public DetailPresenterFactory(Provider<Scheduler> schedulerProvider,
            Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
            Provider<EnabledFlag> enabledFlagProvider,
            Provider<AppLifecycleInteractor> lifecycleInteractorProvider,
            Provider<EventInQueueInteractor> eventInQueueInteractorProvider,
            Provider<EventBusGateway> eventBusGatewayProvider,
            Provider<EventDetailsInteractor> eventDetailsInteractorProvider) {
        this.schedulerProvider = schedulerProvider;
        this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
        this.enabledFlagProvider = enabledFlagProvider;
        this.lifecycleInteractorProvider = lifecycleInteractorProvider;
        this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
        this.eventBusGatewayProvider = eventBusGatewayProvider;
        this.eventDetailsInteractorProvider = eventDetailsInteractorProvider;
    }

    /**
     * Static equivalent of the constructor, so wiring code can build the factory without calling
     * new.
     */
    public static DetailPresenterFactory create(
            Provider<Scheduler> schedulerProvider,
            Provider<SettingsValidationInteractor> settingsValidationInteractorProvider,
            Provider<EnabledFlag> enabledFlagProvider,
            Provider<AppLifecycleInteractor> lifecycleInteractorProvider,
            Provider<EventInQueueInteractor> eventInQueueInteractorProvider,
            Provider<EventBusGateway> eventBusGatewayProvider,
            Provider<EventDetailsInteractor> eventDetailsInteractorProvider) {
        return new DetailPresenterFactory(schedulerProvider, settingsValidationInteractorProvider,
                enabledFlagProvider, lifecycleInteractorProvider, eventInQueueInteractorProvider,
                eventBusGatewayProvider, eventDetailsInteractorProvider);
    }

    /**
     * Forwards the arguments by position, scheduler first and the event details interactor last.
     * Any change to the parameter order here must be mirrored in the tracker's constructor.
     */
    public static ProjectEventTracker newInstance(Scheduler scheduler,
            SettingsValidationInteractor settingsValidationInteractor,
            EnabledFlag enabledFlag,
            AppLifecycleInteractor applicationLifecycleInteractor,
            EventInQueueInteractor eventInQueueInteractor,
            EventBusGateway eventBusGateway,
            EventDetailsInteractor eventDetailsInteractor) {
        return new ProjectEventTracker(scheduler, settingsValidationInteractor, enabledFlag,
                applicationLifecycleInteractor, eventInQueueInteractor, eventBusGateway,
                eventDetailsInteractor);
    }

    @Override
    public ProjectEventTracker get() {
        // Resolves every provider on each call, left to right, then delegates to newInstance, so
        // each call returns a new ProjectEventTracker. Whether two trackers share a dependency
        // depends on how each provider is bound, not on this class.
        return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(),
                enabledFlagProvider.get(), lifecycleInteractorProvider.get(),
                eventInQueueInteractorProvider.get(), eventBusGatewayProvider.get(),
                eventDetailsInteractorProvider.get());
    }
}
