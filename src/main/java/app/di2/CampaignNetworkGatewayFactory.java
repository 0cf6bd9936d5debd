/*
 * Dagger factory that turns a CampaignNetworkGatewayImpl from its provider into a
 * CampaignNetworkGateway via GatewayModule. Every get() repeats the provider call and the module
 * call, with no caching here.
 */
package app.di2;

import com.seldelix.gatewayimpl.CampaignNetworkGatewayImpl;
import gateway.CampaignNetworkGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CampaignNetworkGatewayFactory implements Factory<CampaignNetworkGateway> {

    private final GatewayModule module;
    private final Provider<CampaignNetworkGatewayImpl> implProvider;

    public CampaignNetworkGatewayFactory(GatewayModule module, Provider<CampaignNetworkGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static CampaignNetworkGatewayFactory create(GatewayModule module, Provider<CampaignNetworkGatewayImpl> implProvider) {
        return new CampaignNetworkGatewayFactory(module, implProvider);
    }

    /**
     * Static entry point for callers that already hold an impl. checkNotNullFromProvides rejects a
     * null module result with NullPointerException.
     */
    public static CampaignNetworkGateway provideGateway(GatewayModule module, CampaignNetworkGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideCampaignNetworkGateway(impl));
    }

    @Override
    public CampaignNetworkGateway get() {
        return provideGateway(module, implProvider.get());
    }
}
