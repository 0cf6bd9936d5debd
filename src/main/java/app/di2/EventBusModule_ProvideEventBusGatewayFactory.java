/*
 * Dagger factory supplying an EventBusGateway from an EventBusGatewayImpl taken from implProvider
 * on each get(). The factory keeps only the module and provider references.
 */
package app.di2;

import com.seldelix.gatewayimpl.EventBusGatewayImpl;
import gateway.EventBusGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventBusModule_ProvideEventBusGatewayFactory implements Factory<EventBusGateway> {

    private final GatewayModule module;
    private final Provider<EventBusGatewayImpl> implProvider;

    public EventBusModule_ProvideEventBusGatewayFactory(GatewayModule module, Provider<EventBusGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static EventBusModule_ProvideEventBusGatewayFactory create(GatewayModule module, Provider<EventBusGatewayImpl> implProvider) {
        return new EventBusModule_ProvideEventBusGatewayFactory(module, implProvider);
    }

    /**
     * The gateway comes from module.provideInternalEventTrackingGateway. A null return throws
     * NullPointerException instead of being handed out.
     */
    public static EventBusGateway provideEventBusGateway(GatewayModule module, EventBusGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideInternalEventTrackingGateway(impl));
    }

    @Override
    public EventBusGateway get() {
        return provideEventBusGateway(module, implProvider.get());
    }
}
