/*
 * Dagger factory that assembles a NotificationPermissionRequester from four providers. get
 * resolves the preference gateway and context at once but hands over the interactor and event sink
 * as Lazy wrappers. create wraps providers for the graph, and newInstance builds directly from
 * already-resolved values.
 */
package app.push;

import gateway.PreferenceGateway;
import app.gateway.SeldeLixEventSink;

import com.seldelix.interactor.PermissionSyncInteractor;
import com.seldelix.library.notifications.NotificationPermissionRequester;

import android.content.Context;

import javax.inject.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<NotificationPermissionRequester> {
    private final Provider<PreferenceGateway> dataProvider;
    private final Provider<PermissionSyncInteractor> interactorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SeldeLixEventSink> settingsProvider;

    public NotificationHelperFactory(Provider<PreferenceGateway> dataProvider, Provider<PermissionSyncInteractor> interactorProvider, Provider<Context> contextProvider, Provider<SeldeLixEventSink> settingsProvider) {
        this.dataProvider = dataProvider;
        this.interactorProvider = interactorProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public NotificationPermissionRequester get() {
        // DoubleCheck.lazy defers each wrapped provider until the requester first calls get on it,
        // then returns that same object on later calls; every call here still yields a new
        // requester.
        return newInstance(dataProvider.get(), DoubleCheck.lazy(interactorProvider), contextProvider.get(), DoubleCheck.lazy(settingsProvider));
    }

    public static NotificationHelperFactory create(Provider<PreferenceGateway> dataProvider, Provider<PermissionSyncInteractor> interactorProvider, Provider<Context> contextProvider, Provider<SeldeLixEventSink> settingsProvider) {
        return new NotificationHelperFactory(dataProvider, interactorProvider, contextProvider, settingsProvider);
    }

    /**
     * Argument order must match the requester's constructor: gateway, lazy interactor, context,
     * lazy event sink.
     */
    public static NotificationPermissionRequester newInstance(PreferenceGateway dataProvider, Lazy<PermissionSyncInteractor> interactorProvider, Context context, Lazy<SeldeLixEventSink> settingsProvider) {
        return new NotificationPermissionRequester(dataProvider, interactorProvider, context, settingsProvider);
    }
}
