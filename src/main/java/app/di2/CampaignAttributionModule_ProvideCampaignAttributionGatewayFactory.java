/*
 * Dagger factory for CampaignAttributionGateway. get() takes a fresh impl from implProvider and
 * passes it to the module. The factory itself caches nothing, so whether callers share one gateway
 * depends on the provider.
 */
package app.di2;

import com.seldelix.gatewayimpl.GrxCampaignAttributionGatewayImpl;
import gateway.CampaignAttributionGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CampaignAttributionModule_ProvideCampaignAttributionGatewayFactory implements Factory<CampaignAttributionGateway> {

    private final GatewayModule module;
    private final Provider<GrxCampaignAttributionGatewayImpl> implProvider;

    public CampaignAttributionModule_ProvideCampaignAttributionGatewayFactory(GatewayModule module, Provider<GrxCampaignAttributionGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static CampaignAttributionModule_ProvideCampaignAttributionGatewayFactory create(GatewayModule module, Provider<GrxCampaignAttributionGatewayImpl> implProvider) {
        return new CampaignAttributionModule_ProvideCampaignAttributionGatewayFactory(module, implProvider);
    }

    /**
     * The gateway comes from module.provideUserSessionPropertiesGateway, whose result is returned
     * here typed as CampaignAttributionGateway. A null result throws NullPointerException.
     */
    public static CampaignAttributionGateway provideCampaignAttributionGateway(GatewayModule module, GrxCampaignAttributionGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideUserSessionPropertiesGateway(impl));
    }

    @Override
    public CampaignAttributionGateway get() {
        return provideCampaignAttributionGateway(module, implProvider.get());
    }
}
