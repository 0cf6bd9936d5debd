/*
 * Dagger factory that supplies an EventNetworkGateway by passing an EventNetworkGatewayImpl from
 * its provider to GatewayModule. Each get() fetches the impl anew, so scoping is left to the
 * provider.
 */
package app.di2;

import com.seldelix.gatewayimpl.EventNetworkGatewayImpl;
import gateway.EventNetworkGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventNetworkModule_ProvideEventNetworkGatewayFactory implements Factory<EventNetworkGateway> {

    private final GatewayModule module;
    private final Provider<EventNetworkGatewayImpl> implProvider;

    public EventNetworkModule_ProvideEventNetworkGatewayFactory(GatewayModule module, Provider<EventNetworkGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static EventNetworkModule_ProvideEventNetworkGatewayFactory create(GatewayModule module, Provider<EventNetworkGatewayImpl> implProvider) {
        return new EventNetworkModule_ProvideEventNetworkGatewayFactory(module, implProvider);
    }

    /**
     * Delegates to module.provideNetworkGateway. A null result throws NullPointerException rather
     * than reaching the caller.
     */
    public static EventNetworkGateway provideEventNetworkGateway(GatewayModule module, EventNetworkGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkGateway(impl));
    }

    @Override
    public EventNetworkGateway get() {
        return provideEventNetworkGateway(module, implProvider.get());
    }
}
