/*
 * Dagger factory that supplies an AdvertisingIdGateway by handing an impl from its provider to
 * GatewayModule.provideAdvertisingIdGateway. get() asks the provider for an impl on every call, so
 * any reuse of instances comes from that provider, not from this class.
 */
package app.di2;

import com.seldelix.gatewayimpl.AdvertisingIdGatewayImpl;
import gateway.AdvertisingIdGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertisingIdModule_ProvideAdvertisingIdGatewayFactory implements Factory<AdvertisingIdGateway> {

    private final GatewayModule module;
    private final Provider<AdvertisingIdGatewayImpl> implProvider;

    public AdvertisingIdModule_ProvideAdvertisingIdGatewayFactory(GatewayModule module, Provider<AdvertisingIdGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static AdvertisingIdModule_ProvideAdvertisingIdGatewayFactory create(GatewayModule module, Provider<AdvertisingIdGatewayImpl> implProvider) {
        return new AdvertisingIdModule_ProvideAdvertisingIdGatewayFactory(module, implProvider);
    }

    public static AdvertisingIdGateway provideAdvertisingIdGateway(GatewayModule module, AdvertisingIdGatewayImpl impl) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
        // null never enters the graph.
        return Preconditions.checkNotNullFromProvides(module.provideAdvertisingIdGateway(impl));
    }

    @Override
    public AdvertisingIdGateway get() {
        return provideAdvertisingIdGateway(module, implProvider.get());
    }
}
