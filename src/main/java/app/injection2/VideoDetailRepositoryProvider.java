/*
 * Dagger factory that builds an AppLifecycleTracker from an ApplicationLifecycleGateway; get pulls
 * the gateway from the injected Provider and passes it through the static provideInstance.
 */
package app.injection2;

import gateway.ApplicationLifecycleGateway;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VideoDetailRepositoryProvider implements Factory<AppLifecycleTracker> {

    private final Provider<ApplicationLifecycleGateway> provider;

    public VideoDetailRepositoryProvider(Provider<ApplicationLifecycleGateway> provider) {
        this.provider = provider;
    }

    public static VideoDetailRepositoryProvider create(Provider<ApplicationLifecycleGateway> provider) {
        return new VideoDetailRepositoryProvider(provider);
    }

    public static AppLifecycleTracker provideInstance(ApplicationLifecycleGateway provider) {
        return new AppLifecycleTracker(provider);
    }

    @Override
    public AppLifecycleTracker get() {
        // The gateway is resolved again on every call, and every call constructs a new tracker.
        return provideInstance(provider.get());
    }
}
