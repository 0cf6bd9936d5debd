/*
 * Dagger factory that assembles a PushPermissionHandler from five providers. The context and the
 * Scheduler from analyticsProvider are resolved when get runs. The notification gateway, event bus
 * gateway and lifecycle gateway are passed as Lazy wrappers, resolved on first use. create wraps
 * providers for the graph, and newInstance builds from values the caller already has.
 */
package app.push;

import gateway.ApplicationLifecycleGateway;
import gateway.EventBusGateway;
import gateway.NotificationGateway;
import io.reactivex.Scheduler;

import android.content.Context;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class SessionHandlerFactory implements Factory<PushPermissionHandler> {
    private final Provider<NotificationGateway> sessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<EventBusGateway> configProvider;
    private final Provider<ApplicationLifecycleGateway> settingsProvider;
    private final Provider<Scheduler> analyticsProvider;

    public SessionHandlerFactory(Provider<NotificationGateway> sessionProvider, Provider<Context> contextProvider, Provider<EventBusGateway> configProvider, Provider<ApplicationLifecycleGateway> settingsProvider, Provider<Scheduler> analyticsProvider) {
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public PushPermissionHandler get() {
        // Each DoubleCheck.lazy wrapper fetches its provider's value at most once, on its first
        // get, and reuses it afterward; each call to this method builds a separate handler.
        return newInstance(DoubleCheck.lazy(sessionProvider), contextProvider.get(), DoubleCheck.lazy(configProvider), DoubleCheck.lazy(settingsProvider), analyticsProvider.get());
    }

    public static SessionHandlerFactory create(Provider<NotificationGateway> sessionProvider, Provider<Context> contextProvider, Provider<EventBusGateway> configProvider, Provider<ApplicationLifecycleGateway> settingsProvider, Provider<Scheduler> analyticsProvider) {
        return new SessionHandlerFactory(sessionProvider, contextProvider, configProvider, settingsProvider, analyticsProvider);
    }

    /**
     * Parameter order mirrors the handler's constructor: lazy notification gateway, context, lazy
     * event bus, lazy lifecycle gateway, scheduler.
     */
    public static PushPermissionHandler newInstance(Lazy<NotificationGateway> sessionProvider, Context context, Lazy<EventBusGateway> configProvider, Lazy<ApplicationLifecycleGateway> settingsProvider, Scheduler analyticsProvider) {
        return new PushPermissionHandler(sessionProvider, context, configProvider, settingsProvider, analyticsProvider);
    }
}
