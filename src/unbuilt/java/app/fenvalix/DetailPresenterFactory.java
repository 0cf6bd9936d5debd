package app.fenvalix;

import rx.Scheduler;

import gateway.EventBusGateway;

import app.events.EnabledFlag;

import com.seldelix.interactor.ApplicationLifecycleInteractor;
import com.seldelix.interactor.EventDetailsInteractor;
import com.seldelix.interactor.EventInQueueInteractor;
import com.seldelix.interactor.SettingsValidationInteractor;

import inject.Factory;

import provider.InstanceProvider;

/**
 * Builds a ProjectEventTracker from seven providers. Every get() call asks each provider again, so
 * whether the dependencies are shared between trackers depends on the providers, not on this
 * class.
 */
public final class DetailPresenterFactory implements Factory<ProjectEventTracker> {
    private final InstanceProvider<Scheduler> schedulerProvider;

    private final InstanceProvider<SettingsValidationInteractor> settingsValidationInteractorProvider;

    private final InstanceProvider<EnabledFlag> enabledFlagProvider;

    private final InstanceProvider<ApplicationLifecycleInteractor> lifecycleInteractorProvider;

    private final InstanceProvider<EventInQueueInteractor> eventInQueueInteractorProvider;

    private final InstanceProvider<EventBusGateway> eventBusGatewayProvider;

    private final InstanceProvider<EventDetailsInteractor> eventDetailsInteractorProvider;

    public DetailPresenterFactory(InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<SettingsValidationInteractor> settingsValidationInteractorProvider,
            InstanceProvider<EnabledFlag> enabledFlagProvider,
            InstanceProvider<ApplicationLifecycleInteractor> lifecycleInteractorProvider,
            InstanceProvider<EventInQueueInteractor> eventInQueueInteractorProvider,
            InstanceProvider<EventBusGateway> eventBusGatewayProvider,
            InstanceProvider<EventDetailsInteractor> eventDetailsInteractorProvider) {
        this.schedulerProvider = schedulerProvider;
        this.settingsValidationInteractorProvider = settingsValidationInteractorProvider;
        this.enabledFlagProvider = enabledFlagProvider;
        this.lifecycleInteractorProvider = lifecycleInteractorProvider;
        this.eventInQueueInteractorProvider = eventInQueueInteractorProvider;
        this.eventBusGatewayProvider = eventBusGatewayProvider;
        this.eventDetailsInteractorProvider = eventDetailsInteractorProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static DetailPresenterFactory create(
            InstanceProvider<Scheduler> schedulerProvider,
            InstanceProvider<SettingsValidationInteractor> settingsValidationInteractorProvider,
            InstanceProvider<EnabledFlag> enabledFlagProvider,
            InstanceProvider<ApplicationLifecycleInteractor> lifecycleInteractorProvider,
            InstanceProvider<EventInQueueInteractor> eventInQueueInteractorProvider,
            InstanceProvider<EventBusGateway> eventBusGatewayProvider,
            InstanceProvider<EventDetailsInteractor> eventDetailsInteractorProvider) {
        return new DetailPresenterFactory(schedulerProvider, settingsValidationInteractorProvider,
                enabledFlagProvider, lifecycleInteractorProvider, eventInQueueInteractorProvider,
                eventBusGatewayProvider, eventDetailsInteractorProvider);
    }

    /**
     * Takes dependencies that are already resolved. All seven parameter types differ, so passing
     * them in the wrong order fails to compile instead of miswiring the tracker.
     */
    public static ProjectEventTracker newInstance(Scheduler scheduler,
            SettingsValidationInteractor settingsValidationInteractor,
            EnabledFlag enabledFlag,
            ApplicationLifecycleInteractor applicationLifecycleInteractor,
            EventInQueueInteractor eventInQueueInteractor,
            EventBusGateway eventBusGateway,
            EventDetailsInteractor eventDetailsInteractor) {
        return new ProjectEventTracker(scheduler, settingsValidationInteractor, enabledFlag,
                applicationLifecycleInteractor, eventInQueueInteractor, eventBusGateway,
                eventDetailsInteractor);
    }

    @Override
    public ProjectEventTracker get() {
        // Each call creates a new ProjectEventTracker. The providers are read in constructor
        // argument order.
        return newInstance(schedulerProvider.get(), settingsValidationInteractorProvider.get(),
                enabledFlagProvider.get(), lifecycleInteractorProvider.get(),
                eventInQueueInteractorProvider.get(), eventBusGatewayProvider.get(),
                eventDetailsInteractorProvider.get());
    }
}
