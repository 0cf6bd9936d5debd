package app.injection;

import inject.InstanceProvider;
import di.BindingFactory;

/**
 * Creates a new GdprEventDataFilterInteractor on every get().
 */
public final class GdprEventDataFilterInteractor_Factory implements BindingFactory<GdprEventDataFilterInteractor> {
    private final InstanceProvider<ConcatAdapter> providerObjectProvider;

    public GdprEventDataFilterInteractor_Factory(InstanceProvider<ConcatAdapter> providerObjectProvider) {
        this.providerObjectProvider = providerObjectProvider;
    }

    public static GdprEventDataFilterInteractor_Factory create(InstanceProvider<ConcatAdapter> providerObjectProvider) {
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
