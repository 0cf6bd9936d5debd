/*
 * Dagger factory supplying a ClockAndIdProvider, built from a ClockAndIdGatewayImpl taken from
 * implProvider on every get(). This class stores no result between calls.
 */
package app.di2;

import com.seldelix.gatewayimpl.ClockAndIdGatewayImpl;
import gateway.ClockAndIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClockModule_ProvideClockFactory implements Factory<ClockAndIdProvider> {

    private final GatewayModule module;
    private final Provider<ClockAndIdGatewayImpl> implProvider;

    public ClockModule_ProvideClockFactory(GatewayModule module, Provider<ClockAndIdGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static ClockModule_ProvideClockFactory create(GatewayModule module, Provider<ClockAndIdGatewayImpl> implProvider) {
        return new ClockModule_ProvideClockFactory(module, implProvider);
    }

    /**
     * The provider comes from module.provideRandomUniqueIdGateway. A null return fails immediately
     * with NullPointerException.
     */
    public static ClockAndIdProvider provideClock(GatewayModule module, ClockAndIdGatewayImpl impl) {
        return Preconditions.checkNotNullFromProvides(module.provideRandomUniqueIdGateway(impl));
    }

    @Override
    public ClockAndIdProvider get() {
        return provideClock(module, implProvider.get());
    }
}
