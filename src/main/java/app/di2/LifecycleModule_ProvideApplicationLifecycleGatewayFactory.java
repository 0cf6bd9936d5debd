/*
 * Binds ApplicationLifecycleGateway for Dagger. Every get() takes an AppLifecycleGatewayImpl from
 * implProvider and passes it to GatewayModule.provideApplicationLifecycleGateway, which supplies
 * the instance that callers receive.
 */
package app.di2;

import com.seldelix.gatewayimpl.AppLifecycleGatewayImpl;
import gateway.ApplicationLifecycleGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LifecycleModule_ProvideApplicationLifecycleGatewayFactory implements Factory<ApplicationLifecycleGateway> {

    private final GatewayModule module;
    /**
     * Held as a Provider rather than an instance, so the impl is requested only when get() runs,
     * not when the factory is created.
     */
    private final Provider<AppLifecycleGatewayImpl> implProvider;

    public LifecycleModule_ProvideApplicationLifecycleGatewayFactory(GatewayModule module, Provider<AppLifecycleGatewayImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static LifecycleModule_ProvideApplicationLifecycleGatewayFactory create(GatewayModule module, Provider<AppLifecycleGatewayImpl> implProvider) {
        return new LifecycleModule_ProvideApplicationLifecycleGatewayFactory(module, implProvider);
    }

    public static ApplicationLifecycleGateway provideApplicationLifecycleGateway(GatewayModule module, AppLifecycleGatewayImpl impl) {
        // Throws NullPointerException if the module method returns null, so injected fields never
        // receive null from this binding.
        return Preconditions.checkNotNullFromProvides(module.provideApplicationLifecycleGateway(impl));
    }

    @Override
    public ApplicationLifecycleGateway get() {
        return provideApplicationLifecycleGateway(module, implProvider.get());
    }
}
