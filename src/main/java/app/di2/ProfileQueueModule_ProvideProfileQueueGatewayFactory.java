/*
 * Supplies ProfileQueueGateway. Each get() fetches a ProfileQueueGatewayImpl from implProvider and
 * passes it to GatewayModule.provideProfileInQueueGateway, whose result is returned only if it is
 * not null.
 */
package app.di2;

import com.seldelix.gatewayimpl.ProfileQueueGatewayImpl;
import gateway.ProfileQueueGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileQueueModule_ProvideProfileQueueGatewayFactory implements Factory<ProfileQueueGateway> {

    private final GatewayModule module;
    /**
     * Held as a Provider rather than an instance, so the impl is requested only when get() runs.
     */
    private final Provider<ProfileQueueGatewayImpl> implProvider;

    public ProfileQueueModule_ProvideProfileQueueGatewayFactory(GatewayModule module, Provider<ProfileQueueGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ProfileQueueModule_ProvideProfileQueueGatewayFactory create(GatewayModule module, Provider<ProfileQueueGatewayImpl> implProvider) {
        return new ProfileQueueModule_ProvideProfileQueueGatewayFactory(module, implProvider);
    }

    public static ProfileQueueGateway provideProfileQueueGateway(GatewayModule module, ProfileQueueGatewayImpl impl) {
        // Throws NullPointerException when the module returns null. Code that already has an impl
        // can call this directly.
        return Preconditions.checkNotNullFromProvides(module.provideProfileInQueueGateway(impl));
    }

    @Override
    public ProfileQueueGateway get() {
        return provideProfileQueueGateway(module, implProvider.get());
    }
}
