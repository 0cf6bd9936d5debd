package app.articleshow;

import android.content.Context;

/**
 * Each get() builds a new TimesPointGatewayImpl from the context available at that call. Nothing
 * is cached.
 */
public final class ContextGatewayFactory
        implements dc.d_2<TimesPointGatewayImpl> {
    private final dc.h_2<Context> contextProvider;

    public ContextGatewayFactory(dc.h_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextGatewayFactory create(dc.h_2<Context> contextProvider) {
        return new ContextGatewayFactory(contextProvider);
    }

    public static TimesPointGatewayImpl provide(Context context) {
        return new TimesPointGatewayImpl(context);
    }

    @Override
    public TimesPointGatewayImpl get() {
        return provide(contextProvider.get());
    }
}
