/*
 * Builds PhotoGalleryListUrlDataStoreImpl objects for the dependency-injection graph from a
 * context provider, a Volley request helper provider and a scheduler provider. The constructor and
 * the static create method both only store these providers. Each get() reads all three again and
 * passes the values to newInstance, so every call builds a new store and none is reused.
 */
package app.photogallery;

import io.reactivex.Scheduler;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dagger.internal.Provider;

public final class PhotoGalleryListUrlDataStoreFactory implements
        dagger.internal.Factory<PhotoGalleryListUrlDataStoreImpl> {

    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> managerProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PhotoGalleryListUrlDataStoreFactory(Provider<Context> contextProvider,
            Provider<VolleyRequestHelper> managerProvider,
            Provider<Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static PhotoGalleryListUrlDataStoreFactory create(Provider<Context> contextProvider,
            Provider<VolleyRequestHelper> managerProvider,
            Provider<Scheduler> schedulerProvider) {
        return new PhotoGalleryListUrlDataStoreFactory(contextProvider, managerProvider,
                schedulerProvider);
    }

    /**
     * This builds a store directly from ready values; it is the only place here that calls the
     * store's constructor, and get() reaches it as well.
     */
    public static PhotoGalleryListUrlDataStoreImpl newInstance(Context context,
            VolleyRequestHelper manager, Scheduler backgroundScheduler) {
        return new PhotoGalleryListUrlDataStoreImpl(context, manager, backgroundScheduler);
    }

    @Override
    public PhotoGalleryListUrlDataStoreImpl get() {
        // The providers are read on every call, so repeated get() calls never share one store
        // instance.
        return newInstance(contextProvider.get(), managerProvider.get(), schedulerProvider.get());
    }
}
