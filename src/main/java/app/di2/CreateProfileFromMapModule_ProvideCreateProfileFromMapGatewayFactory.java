/*
 * Dagger factory for CreateProfileFromMapGateway. Its provider yields a
 * UserProfilePropertiesMapper, which GatewayModule turns into the gateway. get() repeats both
 * steps each time, so reuse of the mapper or the gateway depends on the provider and the module.
 */
package app.di2;

import com.seldelix.gatewayimpl.UserProfilePropertiesMapper;
import gateway.CreateProfileFromMapGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateProfileFromMapModule_ProvideCreateProfileFromMapGatewayFactory implements Factory<CreateProfileFromMapGateway> {

    private final GatewayModule module;
    private final Provider<UserProfilePropertiesMapper> implProvider;

    public CreateProfileFromMapModule_ProvideCreateProfileFromMapGatewayFactory(GatewayModule module, Provider<UserProfilePropertiesMapper> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static CreateProfileFromMapModule_ProvideCreateProfileFromMapGatewayFactory create(GatewayModule module, Provider<UserProfilePropertiesMapper> implProvider) {
        return new CreateProfileFromMapModule_ProvideCreateProfileFromMapGatewayFactory(module, implProvider);
    }

    /**
     * Callable without a factory instance when a mapper is already at hand. A null from the module
     * method throws NullPointerException.
     */
    public static CreateProfileFromMapGateway provideCreateProfileFromMapGateway(GatewayModule module, UserProfilePropertiesMapper impl) {
        return Preconditions.checkNotNullFromProvides(module.provideCreateProfileFromMapGateway(impl));
    }

    @Override
    public CreateProfileFromMapGateway get() {
        return provideCreateProfileFromMapGateway(module, implProvider.get());
    }
}
