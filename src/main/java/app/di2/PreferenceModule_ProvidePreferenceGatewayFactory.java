/*
 * Supplies a PreferenceGateway. get() takes AppPreferences from implProvider and returns
 * GatewayModule.provideSharePreferenceGateway applied to it, with null rejected.
 */
package app.di2;

import app.prefs2.AppPreferences;
import gateway.PreferenceGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvidePreferenceGatewayFactory implements Factory<PreferenceGateway> {

    private final GatewayModule module;
    /**
     * Resolved per get(), so AppPreferences is not requested when the factory is built.
     */
    private final Provider<AppPreferences> implProvider;

    public PreferenceModule_ProvidePreferenceGatewayFactory(GatewayModule module, Provider<AppPreferences> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static PreferenceModule_ProvidePreferenceGatewayFactory create(GatewayModule module, Provider<AppPreferences> implProvider) {
        return new PreferenceModule_ProvidePreferenceGatewayFactory(module, implProvider);
    }

    public static PreferenceGateway providePreferenceGateway(GatewayModule module, AppPreferences impl) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideSharePreferenceGateway(impl));
    }

    @Override
    public PreferenceGateway get() {
        // Nothing is cached, so what repeated calls return depends on the provider and the module.
        return providePreferenceGateway(module, implProvider.get());
    }
}
