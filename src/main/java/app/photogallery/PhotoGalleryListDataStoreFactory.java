/*
 * Builds PhotoGalleryListDataStoreImpl objects for the dependency-injection graph from three
 * providers: a context, a Volley request helper and a background scheduler. The constructor and
 * the static create method both just store the providers. Each get() call reads all three
 * providers and passes the values to newInstance, so every call builds a new store and nothing is
 * cached here.
 */
package app.photogallery;

import io.reactivex.Scheduler;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import dagger.internal.Provider;

public final class PhotoGalleryListDataStoreFactory implements
        dagger.internal.Factory<PhotoGalleryListDataStoreImpl> {

    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> managerProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PhotoGalleryListDataStoreFactory(Provider<Context> contextProvider,
            Provider<VolleyRequestHelper> managerProvider,
            Provider<Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static PhotoGalleryListDataStoreFactory create(Provider<Context> contextProvider,
            Provider<VolleyRequestHelper> managerProvider,
            Provider<Scheduler> schedulerProvider) {
        return new PhotoGalleryListDataStoreFactory(contextProvider, managerProvider, schedulerProvider);
    }

    /**
     * This static path builds a store directly from ready values without going through providers;
     * the arguments follow the store constructor's order of context, request helper, scheduler.
     */
    public static PhotoGalleryListDataStoreImpl newInstance(Context context,
            VolleyRequestHelper manager, Scheduler backgroundThreadScheduler) {
        return new PhotoGalleryListDataStoreImpl(context, manager, backgroundThreadScheduler);
    }

    @Override
    public PhotoGalleryListDataStoreImpl get() {
        // Each provider is queried again on every call, so two get() calls yield two separate
        // store instances.
        return newInstance(contextProvider.get(), managerProvider.get(), schedulerProvider.get());
    }
}
