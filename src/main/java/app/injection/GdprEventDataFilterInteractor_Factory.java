/*
 * Dagger factory for GdprEventDataFilterInteractor, built the same way as the dedupe factory: get
 * resolves a GdprEventFields from the stored provider and constructs a new interactor every time.
 */
package app.injection;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GdprEventDataFilterInteractor_Factory implements Factory<GdprEventDataFilterInteractor> {
    private final Provider<GdprEventFields> providerObjectProvider;

    public GdprEventDataFilterInteractor_Factory(Provider<GdprEventFields> providerObjectProvider) {
        this.providerObjectProvider = providerObjectProvider;
    }

    /**
     * Each call makes a separate factory around the given provider.
     */
    public static GdprEventDataFilterInteractor_Factory create(Provider<GdprEventFields> providerObjectProvider) {
        return new GdprEventDataFilterInteractor_Factory(providerObjectProvider);
    }

    /**
     * Takes an already-resolved GdprEventFields, so a caller can build an interactor without any
     * provider.
     */
    public static GdprEventDataFilterInteractor newInstance(GdprEventFields providerObject) {
        return new GdprEventDataFilterInteractor(providerObject);
    }

    @Override
    public GdprEventDataFilterInteractor get() {
        // Asks the provider for a GdprEventFields on each call instead of holding one.
        return newInstance(providerObjectProvider.get());
    }
}
