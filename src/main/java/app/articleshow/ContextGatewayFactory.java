/*
 * Supplies a TimesPointGatewayImpl built from the Context that a dagger Provider yields. get()
 * asks the provider for the Context on each call and passes it to the static provide, which
 * constructs a new gateway every time.
 */
package app.articleshow;

import android.content.Context;

public final class ContextGatewayFactory
        implements dagger.internal.Factory<TimesPointGatewayImpl> {
    private final dagger.internal.Provider<Context> contextProvider;

    public ContextGatewayFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextGatewayFactory create(dagger.internal.Provider<Context> contextProvider) {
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
