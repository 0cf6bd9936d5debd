/*
 * Supplies a ProfileEventSerializer through Dagger's Factory by taking a ProfileEventGatewayImpl
 * from its provider and passing it to the module's provideProfileToByteArrayGateway method. Each
 * get call asks the provider again, so whether the same instance comes back depends on how that
 * provider is scoped.
 */
package app.di2;

import gateway.ProfileEventSerializer;

import com.seldelix.gatewayimpl.ProfileEventGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigGatewayFactory implements Factory<ProfileEventSerializer> {

    private final GatewayModule module;
    private final Provider<ProfileEventGatewayImpl> gatewayProvider;

    public ConfigGatewayFactory(GatewayModule module, Provider<ProfileEventGatewayImpl> gatewayProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
    }

    public static ConfigGatewayFactory create(GatewayModule module, Provider<ProfileEventGatewayImpl> gatewayProvider) {
        return new ConfigGatewayFactory(module,gatewayProvider);
    }

    public static ProfileEventSerializer provideGateway(GatewayModule module, ProfileEventGatewayImpl gatewayProvider) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so callers never receive a null serializer.
        return Preconditions.checkNotNullFromProvides(module.provideProfileToByteArrayGateway(gatewayProvider));
    }

    @Override
    public ProfileEventSerializer get() {
        return provideGateway(module,gatewayProvider.get());
    }
}
