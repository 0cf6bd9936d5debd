/*
 * Supplies a ResourceGateway through Dagger's Factory by passing the StringResourceGatewayImpl
 * from its provider to the module's provideResourceGateway method. Each get call repeats that
 * lookup, so sharing depends on the provider's own scope.
 */
package app.di2;

import gateway.ResourceGateway;

import com.seldelix.gatewayimpl.StringResourceGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsGatewayFactory implements Factory<ResourceGateway> {

    private final GatewayModule module;
    private final Provider<StringResourceGatewayImpl> gatewayProvider;

    public SettingsGatewayFactory(GatewayModule module, Provider<StringResourceGatewayImpl> gatewayProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
    }

    public static SettingsGatewayFactory create(GatewayModule module, Provider<StringResourceGatewayImpl> gatewayProvider) {
        return new SettingsGatewayFactory(module, gatewayProvider);
    }

    public static ResourceGateway provideGateway(GatewayModule module, StringResourceGatewayImpl gatewayProvider) {
        // The module's result is checked for null, and a null value throws a NullPointerException
        // rather than being returned.
        return Preconditions.checkNotNullFromProvides(module.provideResourceGateway(gatewayProvider));
    }

    @Override
    public ResourceGateway get() {
        return provideGateway(module, gatewayProvider.get());
    }
}
