/*
 * Supplies VolleyGeoInfoStore instances to dagger from a RequestQueue provider and a Scheduler
 * provider, using the same pattern as DetailPresenterFactory. create wraps the providers,
 * newInstance builds from resolved values, and get resolves both providers on every call.
 */
package app.injection.geo;

import com.ixvevel.np.android.volley.RequestQueue;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VolleyGeoInfoStoreFactory implements Factory<VolleyGeoInfoStore> {
    private final Provider<RequestQueue> requestQueueProvider;

    private final Provider<io.reactivex.Scheduler> schedulerProvider;

    public VolleyGeoInfoStoreFactory(Provider<RequestQueue> requestQueueProvider,
            Provider<io.reactivex.Scheduler> schedulerProvider) {
        this.requestQueueProvider = requestQueueProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static VolleyGeoInfoStoreFactory create(
            Provider<RequestQueue> requestQueueProvider,
            Provider<io.reactivex.Scheduler> schedulerProvider) {
        return new VolleyGeoInfoStoreFactory(requestQueueProvider, schedulerProvider);
    }

    public static VolleyGeoInfoStore newInstance(RequestQueue requestQueue, io.reactivex.Scheduler scheduler) {
        return new VolleyGeoInfoStore(requestQueue, scheduler);
    }

    @Override
    public VolleyGeoInfoStore get() {
        // Every call builds a new store. Whether the queue and scheduler are shared depends on the
        // providers' bindings.
        return newInstance(requestQueueProvider.get(), schedulerProvider.get());
    }
}
