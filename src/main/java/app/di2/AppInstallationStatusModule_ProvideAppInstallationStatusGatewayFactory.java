/*
 * Dagger factory for AppInstallationStatusGateway: each get() pulls an impl from implProvider and
 * passes it through GatewayModule.provideAppInstallationStatusGateway. The factory holds only its
 * two final references and keeps no instance of its own.
 */
package app.di2;

import app.inject.AppInstallationStatusGatewayImpl;
import gateway.AppInstallationStatusGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInstallationStatusModule_ProvideAppInstallationStatusGatewayFactory implements Factory<AppInstallationStatusGateway> {

    private final GatewayModule module;
    private final Provider<AppInstallationStatusGatewayImpl> implProvider;

    public AppInstallationStatusModule_ProvideAppInstallationStatusGatewayFactory(GatewayModule module, Provider<AppInstallationStatusGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static AppInstallationStatusModule_ProvideAppInstallationStatusGatewayFactory create(GatewayModule module, Provider<AppInstallationStatusGatewayImpl> implProvider) {
        return new AppInstallationStatusModule_ProvideAppInstallationStatusGatewayFactory(module, implProvider);
    }

    /**
     * Static so a caller holding an impl can get the gateway without a factory instance. A null
     * from the module raises NullPointerException instead of being returned.
     */
    public static AppInstallationStatusGateway provideAppInstallationStatusGateway(GatewayModule module, AppInstallationStatusGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideAppInstallationStatusGateway(impl));
    }

    @Override
    public AppInstallationStatusGateway get() {
        return provideAppInstallationStatusGateway(module, implProvider.get());
    }
}
