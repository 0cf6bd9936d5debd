/*
 * Supplies a PlatformInformationGateway through Dagger's Factory. It wraps the
 * DeviceInfoGatewayImpl from its provider with the module's providePlatformInformationGateway
 * method. The static provideGateway does the same work without a factory instance, and get simply
 * feeds it a fresh provider value.
 */
package app.di2;

import gateway.PlatformInformationGateway;

import com.seldelix.gatewayimpl.DeviceInfoGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileGatewayFactory implements Factory<PlatformInformationGateway> {

    private final GatewayModule module;
    private final Provider<DeviceInfoGatewayImpl> gatewayProvider;

    public ProfileGatewayFactory(GatewayModule module, Provider<DeviceInfoGatewayImpl> gatewayProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
    }

    public static ProfileGatewayFactory create(GatewayModule module, Provider<DeviceInfoGatewayImpl> gatewayProvider) {
        return new ProfileGatewayFactory(module, gatewayProvider);
    }

    public static PlatformInformationGateway provideGateway(GatewayModule module, DeviceInfoGatewayImpl gatewayProvider) {
        // A null result from the module method ends in a NullPointerException here instead of
        // being handed on.
        return Preconditions.checkNotNullFromProvides(module.providePlatformInformationGateway(gatewayProvider));
    }

    @Override
    public PlatformInformationGateway get() {
        return provideGateway(module, gatewayProvider.get());
    }
}
