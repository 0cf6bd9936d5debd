/*
 * Supplies a PushDataMapper. get() takes a GrxPushNotificationBuilder from implProvider and
 * returns what NotificationProviderModule.provideNotificationProvider builds from it, rejecting
 * null.
 */
package app.di2;

import app.push.PushDataMapper;

import com.seldelix.library.notifications.GrxPushNotificationBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationDelegateModule_ProvideNotificationDelegateFactory implements Factory<PushDataMapper> {

    /**
     * The module here is a NotificationProviderModule, not a GatewayModule, so create() must
     * receive an instance of that module.
     */
    private final NotificationProviderModule module;
    private final Provider<GrxPushNotificationBuilder> implProvider;

    public NotificationDelegateModule_ProvideNotificationDelegateFactory(NotificationProviderModule module, Provider<GrxPushNotificationBuilder> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static NotificationDelegateModule_ProvideNotificationDelegateFactory create(NotificationProviderModule module, Provider<GrxPushNotificationBuilder> implProvider) {
        return new NotificationDelegateModule_ProvideNotificationDelegateFactory(module, implProvider);
    }

    /**
     * Static, so callers that already have a builder can skip the Provider. A null from the module
     * throws NullPointerException.
     */
    public static PushDataMapper provideNotificationDelegate(NotificationProviderModule module, GrxPushNotificationBuilder impl) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationProvider(impl));
    }

    @Override
    public PushDataMapper get() {
        return provideNotificationDelegate(module, implProvider.get());
    }
}
