package app.photoshow.detail;

import Lc.j_2;

import android.content.Context;

import dc.d_2;
import dc.h_2;

import app.volley.VolleyRequestHelper;

/**
 * Builds PhotoGalleryDetailFetcher from three providers. The providers are read only inside get(),
 * not at construction.
 */
public final class PhotoGalleryDetailFetcherFactory implements d_2<PhotoGalleryDetailFetcher> {

    private final h_2<Context> contextProvider;
    private final h_2<VolleyRequestHelper> networkProvider;
    private final h_2<j_2> schedulerProvider;

    public PhotoGalleryDetailFetcherFactory(h_2<Context> contextProvider,
                                            h_2<VolleyRequestHelper> networkProvider,
                                            h_2<j_2> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Only stores the providers. Nothing is fetched from them here.
     */
    public static PhotoGalleryDetailFetcherFactory create(h_2<Context> contextProvider,
                                                        h_2<VolleyRequestHelper> networkProvider,
                                                        h_2<j_2> schedulerProvider) {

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
