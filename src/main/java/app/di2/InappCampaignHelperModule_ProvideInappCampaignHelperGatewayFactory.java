/*
 * Builds the InappCampaignHelperGateway binding. On each get() the factory pulls an
 * InappCampaignHelperGatewayImpl from implProvider and passes it through
 * GatewayModule.provideInappCampaignHelperGateway, whose result is null-checked.
 */
package app.di2;

import com.seldelix.gatewayimpl.InappCampaignHelperGatewayImpl;
import gateway.InappCampaignHelperGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InappCampaignHelperModule_ProvideInappCampaignHelperGatewayFactory implements Factory<InappCampaignHelperGateway> {

    private final GatewayModule module;
    private final Provider<InappCampaignHelperGatewayImpl> implProvider;

    public InappCampaignHelperModule_ProvideInappCampaignHelperGatewayFactory(GatewayModule module, Provider<InappCampaignHelperGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static InappCampaignHelperModule_ProvideInappCampaignHelperGatewayFactory create(GatewayModule module, Provider<InappCampaignHelperGatewayImpl> implProvider) {
        return new InappCampaignHelperModule_ProvideInappCampaignHelperGatewayFactory(module, implProvider);
    }

    /**
     * Shared by get() and by any caller that already has an impl. checkNotNullFromProvides throws
     * NullPointerException when the module returns null.
     */
    public static InappCampaignHelperGateway provideInappCampaignHelperGateway(GatewayModule module, InappCampaignHelperGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideInappCampaignHelperGateway(impl));
    }

    @Override
    public InappCampaignHelperGateway get() {
        // The factory keeps no instance of its own, so repeated calls yield whatever the provider
        // and the module return each time.
        return provideInappCampaignHelperGateway(module, implProvider.get());
    }
}
