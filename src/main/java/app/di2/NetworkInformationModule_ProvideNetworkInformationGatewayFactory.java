/*
 * Provides NetworkInformationGateway by pulling a NetworkInformationGatewayImpl from implProvider
 * on each get() and handing it to GatewayModule.provideNetworkInformationGateway. The module's
 * result is checked for null before it is returned.
 */
package app.di2;

import com.seldelix.gatewayimpl.NetworkInformationGatewayImpl;
import gateway.NetworkInformationGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkInformationModule_ProvideNetworkInformationGatewayFactory implements Factory<NetworkInformationGateway> {

    private final GatewayModule module;
    private final Provider<NetworkInformationGatewayImpl> implProvider;

    public NetworkInformationModule_ProvideNetworkInformationGatewayFactory(GatewayModule module, Provider<NetworkInformationGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static NetworkInformationModule_ProvideNetworkInformationGatewayFactory create(GatewayModule module, Provider<NetworkInformationGatewayImpl> implProvider) {
        return new NetworkInformationModule_ProvideNetworkInformationGatewayFactory(module, implProvider);
    }

    /**
     * Static, so one module call and one null check serve both get() and callers that build the
     * impl themselves. A null result throws NullPointerException.
     */
    public static NetworkInformationGateway provideNetworkInformationGateway(GatewayModule module, NetworkInformationGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideNetworkInformationGateway(impl));
    }

    @Override
    public NetworkInformationGateway get() {
        // No instance is held here, so repeated calls return whatever the provider and the module
        // give.
        return provideNetworkInformationGateway(module, implProvider.get());
    }
}
