/*
 * Lets dependency injection build the tracker. create only stores five providers, get draws one
 * value from each, and newInstance turns five plain values into a tracker, so callers that already
 * hold the values can skip the providers. The values follow the constructor's order: scheduler,
 * launch event interactor, settings validation interactor, installation status gateway and
 * preference gateway.
 */
package app.install.events;

import com.seldelix.interactor.AppLaunchEventInteractor;
import com.seldelix.interactor.SettingsValidationInteractor;

import gateway.AppInstallationStatusGateway;
import gateway.PreferenceGateway;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds an AppInstallEventTracker from the providers' current values on every get().
 */
public final class AppInstallEventTrackerFactory implements Factory<AppInstallEventTracker> {
    /**
     * The scheduler is passed on to the tracker; the other four providers supply its interactors
     * and gateways.
     */
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<AppLaunchEventInteractor> launchEventProvider;
    private final Provider<SettingsValidationInteractor> settingsValidationProvider;
    private final Provider<AppInstallationStatusGateway> installationStatusProvider;
    private final Provider<PreferenceGateway> preferenceProvider;

    public AppInstallEventTrackerFactory(Provider<Scheduler> schedulerProvider,
            Provider<AppLaunchEventInteractor> launchEventProvider,
            Provider<SettingsValidationInteractor> settingsValidationProvider,
            Provider<AppInstallationStatusGateway> installationStatusProvider,
            Provider<PreferenceGateway> preferenceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.launchEventProvider = launchEventProvider;
        this.settingsValidationProvider = settingsValidationProvider;
        this.installationStatusProvider = installationStatusProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public AppInstallEventTracker get() {
        // Each provider's get runs here once per call, so a provider that creates new objects does
        // so on every call.
        return newInstance(schedulerProvider.get(), launchEventProvider.get(),
                settingsValidationProvider.get(), installationStatusProvider.get(), preferenceProvider.get());
    }

    public static AppInstallEventTrackerFactory create(Provider<Scheduler> schedulerProvider,
            Provider<AppLaunchEventInteractor> launchEventProvider,
            Provider<SettingsValidationInteractor> settingsValidationProvider,
            Provider<AppInstallationStatusGateway> installationStatusProvider,
            Provider<PreferenceGateway> preferenceProvider) {
        return new AppInstallEventTrackerFactory(schedulerProvider, launchEventProvider,
                settingsValidationProvider, installationStatusProvider, preferenceProvider);
    }

    public static AppInstallEventTracker newInstance(Scheduler scheduler,
            AppLaunchEventInteractor launchEventInteractor,
            SettingsValidationInteractor settingsValidationInteractor,
            AppInstallationStatusGateway installationStatusGateway,
            PreferenceGateway preferenceGateway) {
        // The argument order must match AppInstallEventTracker's constructor. None of the values
        // is checked, so a null value reaches the tracker.
        return new AppInstallEventTracker(scheduler, launchEventInteractor,
                settingsValidationInteractor, installationStatusGateway, preferenceGateway);
    }
}
