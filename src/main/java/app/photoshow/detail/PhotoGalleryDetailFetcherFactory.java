/*
 * Dependency-injection factory for PhotoGalleryDetailFetcher. It keeps providers for the context,
 * request helper and scheduler, and get pulls one value from each to construct a fresh fetcher.
 */
package app.photoshow.detail;

import io.reactivex.Scheduler;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.volley.VolleyRequestHelper;

public final class PhotoGalleryDetailFetcherFactory implements Factory<PhotoGalleryDetailFetcher> {

    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> networkProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PhotoGalleryDetailFetcherFactory(Provider<Context> contextProvider,
                                            Provider<VolleyRequestHelper> networkProvider,
                                            Provider<Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Only wraps the providers; none of them is queried until get is called.
     */
    public static PhotoGalleryDetailFetcherFactory create(Provider<Context> contextProvider,
                                                        Provider<VolleyRequestHelper> networkProvider,
                                                        Provider<Scheduler> schedulerProvider) {

        return new PhotoGalleryDetailFetcherFactory(contextProvider,
                networkProvider, schedulerProvider);
    }

    /**
     * Direct construction path, used by get and callable without providers.
     */
    public static PhotoGalleryDetailFetcher newInstance(Context context,
                                                      VolleyRequestHelper network,
                                                      Scheduler scheduler) {

        return new PhotoGalleryDetailFetcher(context, network, scheduler);
    }

    @Override
    public PhotoGalleryDetailFetcher get() {
        // Each call queries all three providers in argument order and returns a new fetcher;
        // nothing is cached here.
        return newInstance(contextProvider.get(), networkProvider.get(), schedulerProvider.get());
    }
}
