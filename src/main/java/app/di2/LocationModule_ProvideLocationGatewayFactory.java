/*
 * Supplies a LocationGateway. get() fetches a LocationGatewayImpl from implProvider and returns
 * the result of GatewayModule.provideLocationGateway on it, which must not be null.
 */
package app.di2;

import com.seldelix.gatewayimpl.LocationGatewayImpl;
import gateway.LocationGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationGatewayFactory implements Factory<LocationGateway> {

    private final GatewayModule module;
    private final Provider<LocationGatewayImpl> implProvider;

    public LocationModule_ProvideLocationGatewayFactory(GatewayModule module, Provider<LocationGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static LocationModule_ProvideLocationGatewayFactory create(GatewayModule module, Provider<LocationGatewayImpl> implProvider) {
        // Equivalent to the constructor. Both only store the module and the provider, so no impl
        // is requested until get() runs.
        return new LocationModule_ProvideLocationGatewayFactory(module, implProvider);
    }

    public static LocationGateway provideLocationGateway(GatewayModule module, LocationGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationGateway(impl));
    }

    @Override
    public LocationGateway get() {
        // Nothing is cached, so each call asks the provider again.
        return provideLocationGateway(module, implProvider.get());
    }
}
