package app.photoshow.detail;

import Lc.j_2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.volley.VolleyRequestHelper;

/**
 * Builds PhotoGalleryDetailFetcher from three providers. The providers are read only inside get(),
 * not at construction.
 */
public final class PhotoGalleryDetailFetcherFactory implements Factory<PhotoGalleryDetailFetcher> {

    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> networkProvider;
    private final Provider<j_2> schedulerProvider;

    public PhotoGalleryDetailFetcherFactory(Provider<Context> contextProvider,
                                            Provider<VolleyRequestHelper> networkProvider,
                                            Provider<j_2> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Only stores the providers. Nothing is fetched from them here.
     */
    public static PhotoGalleryDetailFetcherFactory create(Provider<Context> contextProvider,
                                                        Provider<VolleyRequestHelper> networkProvider,
                                                        Provider<j_2> schedulerProvider) {

        return new PhotoGalleryDetailFetcherFactory(contextProvider,
                networkProvider, schedulerProvider);
    }

    public static PhotoGalleryDetailFetcher newInstance(Context context,
                                                      VolleyRequestHelper network,
                                                      j_2 scheduler) {

        return new PhotoGalleryDetailFetcher(context, network, scheduler);
    }

    @Override
    public PhotoGalleryDetailFetcher get() {
        // Each call creates a new fetcher from the providers' current values.
        return newInstance(contextProvider.get(), networkProvider.get(), schedulerProvider.get());
    }
}
