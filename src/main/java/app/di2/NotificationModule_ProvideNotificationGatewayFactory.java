/*
 * Supplies NotificationGateway. get() pulls a NotificationGatewayImpl from implProvider and
 * returns GatewayModule.providePermissionNetworkGateway applied to it, after a null check.
 */
package app.di2;

import com.seldelix.gatewayimpl.NotificationGatewayImpl;
import gateway.NotificationGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationGatewayFactory implements Factory<NotificationGateway> {

    private final GatewayModule module;
    /**
     * Held as a Provider, so no impl is requested before get() runs.
     */
    private final Provider<NotificationGatewayImpl> implProvider;

    public NotificationModule_ProvideNotificationGatewayFactory(GatewayModule module, Provider<NotificationGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static NotificationModule_ProvideNotificationGatewayFactory create(GatewayModule module, Provider<NotificationGatewayImpl> implProvider) {
        return new NotificationModule_ProvideNotificationGatewayFactory(module, implProvider);
    }

    /**
     * Every path to the module goes through here, so the direct call and get() share one
     * NullPointerException check on a null result.
     */
    public static NotificationGateway provideNotificationGateway(GatewayModule module, NotificationGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.providePermissionNetworkGateway(impl));
    }

    @Override
    public NotificationGateway get() {
        // The provider is asked on every call, and this factory caches nothing.
        return provideNotificationGateway(module, implProvider.get());
    }
}
