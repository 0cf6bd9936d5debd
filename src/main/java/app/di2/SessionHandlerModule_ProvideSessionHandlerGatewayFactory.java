/*
 * Supplies a SeldeLixEventSink. get() takes a PushPermissionHandler from implProvider and returns
 * GatewayModule.provideCustomPopupHelperGateway applied to it, rejecting null.
 */
package app.di2;

import app.gateway.SeldeLixEventSink;
import app.push.PushPermissionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionHandlerModule_ProvideSessionHandlerGatewayFactory implements Factory<SeldeLixEventSink> {

    private final GatewayModule module;
    /**
     * Asked once per get() and never at construction.
     */
    private final Provider<PushPermissionHandler> implProvider;

    public SessionHandlerModule_ProvideSessionHandlerGatewayFactory(GatewayModule module, Provider<PushPermissionHandler> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static SessionHandlerModule_ProvideSessionHandlerGatewayFactory create(GatewayModule module, Provider<PushPermissionHandler> implProvider) {
        return new SessionHandlerModule_ProvideSessionHandlerGatewayFactory(module, implProvider);
    }

    /**
     * Static, so the module call and its NullPointerException check serve both get() and direct
     * callers that hold a handler.
     */
    public static SeldeLixEventSink provideSessionHandlerGateway(GatewayModule module, PushPermissionHandler impl) {
        return Preconditions.checkNotNullFromProvides(module.provideCustomPopupHelperGateway(impl));
    }

    @Override
    public SeldeLixEventSink get() {
        // Holds no instance, so repeated calls return whatever the provider and the module
        // produce.
        return provideSessionHandlerGateway(module, implProvider.get());
    }
}
