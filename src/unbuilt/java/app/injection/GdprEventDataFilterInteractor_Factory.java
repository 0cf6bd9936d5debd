package app.injection;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Creates a new GdprEventDataFilterInteractor on every get().
 */
public final class GdprEventDataFilterInteractor_Factory implements Factory<GdprEventDataFilterInteractor> {
    private final Provider<ConcatAdapter> providerObjectProvider;

    public GdprEventDataFilterInteractor_Factory(Provider<ConcatAdapter> providerObjectProvider) {
        this.providerObjectProvider = providerObjectProvider;
    }

    public static GdprEventDataFilterInteractor_Factory create(Provider<ConcatAdapter> providerObjectProvider) {
        return new GdprEventDataFilterInteractor_Factory(providerObjectProvider);
    }

    public static GdprEventDataFilterInteractor newInstance(ConcatAdapter providerObject) {
        return new GdprEventDataFilterInteractor(providerObject);
    }

    @Override
    public GdprEventDataFilterInteractor get() {
        // Asks the provider for a ConcatAdapter on each call instead of holding one.
        return newInstance(providerObjectProvider.get());
    }
}
