/*
 * Dagger factory for EventQueueGateway. Every get() takes an impl from implProvider and runs it
 * through GatewayModule, and no instance is kept by this class.
 */
package app.di2;

import com.seldelix.gatewayimpl.EventQueueGatewayImpl;
import gateway.EventQueueGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventQueueModule_ProvideEventQueueGatewayFactory implements Factory<EventQueueGateway> {

    private final GatewayModule module;
    private final Provider<EventQueueGatewayImpl> implProvider;

    public EventQueueModule_ProvideEventQueueGatewayFactory(GatewayModule module, Provider<EventQueueGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static EventQueueModule_ProvideEventQueueGatewayFactory create(GatewayModule module, Provider<EventQueueGatewayImpl> implProvider) {
        return new EventQueueModule_ProvideEventQueueGatewayFactory(module, implProvider);
    }

    /**
     * The queue gateway comes from module.provideSaveEventInQueueGateway. A null from it raises
     * NullPointerException.
     */
    public static EventQueueGateway provideEventQueueGateway(GatewayModule module, EventQueueGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideSaveEventInQueueGateway(impl));
    }

    @Override
    public EventQueueGateway get() {
        return provideEventQueueGateway(module, implProvider.get());
    }
}
