/*
 * Dagger factory for EventDetailsCodec: get() obtains an encoder from implProvider and passes it
 * to GatewayModule. Nothing is cached here, so each call goes through both the provider and the
 * module.
 */
package app.di2;

import codec.SeldeLixEventEncoder;
import gateway.EventDetailsCodec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventDetailsCodecModule_ProvideEventDetailsCodecFactory implements Factory<EventDetailsCodec> {

    private final GatewayModule module;
    private final Provider<SeldeLixEventEncoder> implProvider;

    public EventDetailsCodecModule_ProvideEventDetailsCodecFactory(GatewayModule module, Provider<SeldeLixEventEncoder> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static EventDetailsCodecModule_ProvideEventDetailsCodecFactory create(GatewayModule module, Provider<SeldeLixEventEncoder> implProvider) {
        return new EventDetailsCodecModule_ProvideEventDetailsCodecFactory(module, implProvider);
    }

    /**
     * The codec comes from module.provideFlatBufferGateway. checkNotNullFromProvides turns a null
     * result into a NullPointerException.
     */
    public static EventDetailsCodec provideEventDetailsCodec(GatewayModule module, SeldeLixEventEncoder impl) {
        return Preconditions.checkNotNullFromProvides(module.provideFlatBufferGateway(impl));
    }

    @Override
    public EventDetailsCodec get() {
        return provideEventDetailsCodec(module, implProvider.get());
    }
}
