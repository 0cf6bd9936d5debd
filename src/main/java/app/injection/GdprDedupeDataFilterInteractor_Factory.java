/*
 * Dagger factory for GdprDedupeDataFilterInteractor: get pulls a GdprEventFields from the provider
 * and builds a new interactor on every call. create wraps a provider in a factory, and newInstance
 * builds an interactor from a GdprEventFields the caller already holds, skipping the provider.
 */
package app.injection;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class GdprDedupeDataFilterInteractor_Factory implements Factory<GdprDedupeDataFilterInteractor> {

    /**
     * The only dependency; the factory keeps the provider itself, not a resolved value.
     */
    private final Provider<GdprEventFields> providerObjectProvider;

    public GdprDedupeDataFilterInteractor_Factory(Provider<GdprEventFields> providerObjectProvider) {
        this.providerObjectProvider = providerObjectProvider;
    }

    /**
     * Returns a new factory on each call; nothing is cached here.
     */
    public static GdprDedupeDataFilterInteractor_Factory create(Provider<GdprEventFields> providerObjectProvider) {
        return new GdprDedupeDataFilterInteractor_Factory(providerObjectProvider);
    }

    public static GdprDedupeDataFilterInteractor newInstance(GdprEventFields providerObject) {

        final GdprDedupeDataFilterInteractor gdprDedupeDataFilterInteractor = new GdprDedupeDataFilterInteractor(providerObject);

        return gdprDedupeDataFilterInteractor;

    }

    @Override
    public GdprDedupeDataFilterInteractor get() {
        // The GdprEventFields is fetched from the provider on each call, so each interactor gets
        // whatever instance the provider hands out.
        return newInstance(providerObjectProvider.get());
    }
}
