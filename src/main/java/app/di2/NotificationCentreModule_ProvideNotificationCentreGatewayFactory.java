/*
 * Supplies NotificationCentreNetworkGateway. get() resolves a NotificationCentreNetworkGatewayImpl
 * through implProvider and passes it to GatewayModule.provideNotificationCentreNetworkGateway,
 * whose return value becomes the injected gateway once it passes a null check.
 */
package app.di2;

import com.seldelix.gatewayimpl.NotificationCentreNetworkGatewayImpl;
import gateway.NotificationCentreNetworkGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationCentreModule_ProvideNotificationCentreGatewayFactory implements Factory<NotificationCentreNetworkGateway> {

    private final GatewayModule module;
    /**
     * Consulted on every get() and never at construction, so building the factory does not request
     * the impl.
     */
    private final Provider<NotificationCentreNetworkGatewayImpl> implProvider;

    public NotificationCentreModule_ProvideNotificationCentreGatewayFactory(GatewayModule module, Provider<NotificationCentreNetworkGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static NotificationCentreModule_ProvideNotificationCentreGatewayFactory create(GatewayModule module, Provider<NotificationCentreNetworkGatewayImpl> implProvider) {
        return new NotificationCentreModule_ProvideNotificationCentreGatewayFactory(module, implProvider);
    }

    public static NotificationCentreNetworkGateway provideNotificationCentreGateway(GatewayModule module, NotificationCentreNetworkGatewayImpl impl) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, which
        // stops the null at the point of provision.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationCentreNetworkGateway(impl));
    }

    @Override
    public NotificationCentreNetworkGateway get() {
        return provideNotificationCentreGateway(module, implProvider.get());
    }
}
