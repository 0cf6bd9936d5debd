/*
 * Dagger factory for ExternalNavigationGatewayImpl. create wraps a Context provider, and get()
 * pulls the Context on each call and hands it to the static provide, so every call yields a new
 * gateway rather than a shared one.
 */
package app.articleshow;

import android.content.Context;

public final class ExternalNavigationGatewayFactory
        implements dagger.internal.Factory<ExternalNavigationGatewayImpl> {
    private final dagger.internal.Provider<Context> contextProvider;

    public ExternalNavigationGatewayFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExternalNavigationGatewayFactory create(dagger.internal.Provider<Context> contextProvider) {
        return new ExternalNavigationGatewayFactory(contextProvider);
    }

    public static ExternalNavigationGatewayImpl provide(Context context) {
        return new ExternalNavigationGatewayImpl(context);
    }

    @Override
    public ExternalNavigationGatewayImpl get() {
        return provide(contextProvider.get());
    }
}
