/*
 * Dagger-style factory for DefaultCalnoNorStore. Each get call pulls a bundle store from the
 * provider and passes it to newInstance, so every call returns a new store instance.
 */
package app.calnonor;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CalnoNorStoreFactory implements Factory<DefaultCalnoNorStore> {

    private final Provider<PublicationBundleStore> bundleStoreProvider;

    public static CalnoNorStoreFactory create(Provider<PublicationBundleStore> bundleStoreProvider) {
        return new CalnoNorStoreFactory(bundleStoreProvider);
    }

    /**
     * Lets callers that already hold a PublicationBundleStore build the store without going
     * through a provider.
     */
    public static DefaultCalnoNorStore newInstance(PublicationBundleStore bundleStore) {
        return new DefaultCalnoNorStore(bundleStore);
    }

    public CalnoNorStoreFactory(Provider<PublicationBundleStore> bundleStoreProvider) {
        this.bundleStoreProvider = bundleStoreProvider;
    }

    @Override
    public DefaultCalnoNorStore get() {
        return newInstance(bundleStoreProvider.get());
    }
}
