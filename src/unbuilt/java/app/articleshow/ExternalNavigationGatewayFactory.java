package app.articleshow;

import android.content.Context;

/**
 * Each get() builds a new ExternalNavigationGatewayImpl from the context available at that call.
 * Nothing is cached.
 */
public final class ExternalNavigationGatewayFactory
        implements dc.d_2<ExternalNavigationGatewayImpl> {
    private final dc.h_2<Context> contextProvider;

    public ExternalNavigationGatewayFactory(dc.h_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExternalNavigationGatewayFactory create(dc.h_2<Context> contextProvider) {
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
