/*
 * Supplies UserProfileFileGateway. get() takes a UserProfileFileStore from implProvider and
 * returns GatewayModule.provideTrackerProfileStorage applied to it, rejecting null.
 */
package app.di2;

import com.seldelix.gatewayimpl.UserProfileFileStore;
import gateway.UserProfileFileGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileFileModule_ProvideUserProfileFileGatewayFactory implements Factory<UserProfileFileGateway> {

    private final GatewayModule module;
    /**
     * Held as a Provider, so the store is requested only when get() runs, and again on each later
     * call.
     */
    private final Provider<UserProfileFileStore> implProvider;

    public UserProfileFileModule_ProvideUserProfileFileGatewayFactory(GatewayModule module, Provider<UserProfileFileStore> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static UserProfileFileModule_ProvideUserProfileFileGatewayFactory create(GatewayModule module, Provider<UserProfileFileStore> implProvider) {
        // Same as the constructor, and nothing is requested yet.
        return new UserProfileFileModule_ProvideUserProfileFileGatewayFactory(module, implProvider);
    }

    public static UserProfileFileGateway provideUserProfileFileGateway(GatewayModule module, UserProfileFileStore impl) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null. Code
        // that already holds a store can call this directly.
        return Preconditions.checkNotNullFromProvides(module.provideTrackerProfileStorage(impl));
    }

    @Override
    public UserProfileFileGateway get() {
        return provideUserProfileFileGateway(module, implProvider.get());
    }
}
