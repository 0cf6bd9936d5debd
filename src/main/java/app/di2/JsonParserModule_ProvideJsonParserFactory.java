/*
 * Supplies a JsonParser. get() obtains a JsonRequestParser from implProvider and returns what
 * GatewayModule.provideMoshiProcessor makes of it, rejecting null.
 */
package app.di2;

import app.media.JsonRequestParser;
import app.remote.JsonParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonParserModule_ProvideJsonParserFactory implements Factory<JsonParser> {

    private final GatewayModule module;
    /**
     * Asked once per get(); no parser is cached here.
     */
    private final Provider<JsonRequestParser> implProvider;

    public JsonParserModule_ProvideJsonParserFactory(GatewayModule module, Provider<JsonRequestParser> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static JsonParserModule_ProvideJsonParserFactory create(GatewayModule module, Provider<JsonRequestParser> implProvider) {
        return new JsonParserModule_ProvideJsonParserFactory(module, implProvider);
    }

    /**
     * get() reaches the module only through this method, so the direct path and the provider path
     * apply the same NullPointerException check.
     */
    public static JsonParser provideJsonRequestParser(GatewayModule module, JsonRequestParser impl) {
        return Preconditions.checkNotNullFromProvides(module.provideMoshiProcessor(impl));
    }

    @Override
    public JsonParser get() {
        return provideJsonRequestParser(module, implProvider.get());
    }
}
