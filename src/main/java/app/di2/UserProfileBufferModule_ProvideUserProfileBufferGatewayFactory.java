/*
 * Supplies UserProfileBufferGateway. get() obtains a SeldeLixUserProfileCodec from implProvider
 * and returns GatewayModule.provideUserProfileBufferGateway applied to it, after a null check.
 */
package app.di2;

import codec.SeldeLixUserProfileCodec;
import gateway.UserProfileBufferGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileBufferModule_ProvideUserProfileBufferGatewayFactory implements Factory<UserProfileBufferGateway> {

    private final GatewayModule module;
    /**
     * Resolved on each get(), so the codec is not requested when the factory is created.
     */
    private final Provider<SeldeLixUserProfileCodec> implProvider;

    public UserProfileBufferModule_ProvideUserProfileBufferGatewayFactory(GatewayModule module, Provider<SeldeLixUserProfileCodec> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static UserProfileBufferModule_ProvideUserProfileBufferGatewayFactory create(GatewayModule module, Provider<SeldeLixUserProfileCodec> implProvider) {
        return new UserProfileBufferModule_ProvideUserProfileBufferGatewayFactory(module, implProvider);
    }

    public static UserProfileBufferGateway provideUserProfileBufferGateway(GatewayModule module, SeldeLixUserProfileCodec impl) {
        // Static, so direct callers that hold a codec share the same module call. A null result
        // throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideUserProfileBufferGateway(impl));
    }

    @Override
    public UserProfileBufferGateway get() {
        // This factory caches nothing between calls.
        return provideUserProfileBufferGateway(module, implProvider.get());
    }
}
