/*
 * Supplies an InAppNotificationDataGateway through Dagger's Factory contract. get() fetches an
 * InappNotificationDataGatewayImpl from implProvider, and
 * GatewayModule.provideInappNotificationDataGateway turns it into the gateway; a null result is
 * rejected.
 */
package app.di2;

import com.seldelix.gatewayimpl.InappNotificationDataGatewayImpl;
import gateway.InAppNotificationDataGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppNotificationDataModule_ProvideInappNotificationDataGatewayFactory implements Factory<InAppNotificationDataGateway> {

    private final GatewayModule module;
    /**
     * Consulted once per get() call, so no impl is requested until the gateway is asked for.
     */
    private final Provider<InappNotificationDataGatewayImpl> implProvider;

    public InAppNotificationDataModule_ProvideInappNotificationDataGatewayFactory(GatewayModule module, Provider<InappNotificationDataGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static InAppNotificationDataModule_ProvideInappNotificationDataGatewayFactory create(GatewayModule module, Provider<InappNotificationDataGatewayImpl> implProvider) {
        return new InAppNotificationDataModule_ProvideInappNotificationDataGatewayFactory(module, implProvider);
    }

    /**
     * Can also be called directly by code that already holds an impl. A null return from the
     * module raises NullPointerException here instead of reaching the injection site.
     */
    public static InAppNotificationDataGateway provideInappNotificationDataGateway(GatewayModule module, InappNotificationDataGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideInappNotificationDataGateway(impl));
    }

    @Override
    public InAppNotificationDataGateway get() {
        return provideInappNotificationDataGateway(module, implProvider.get());
    }
}
