package app.calnonor;

import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

import dc.d_2;
import dc.h_2;

public final class CalnoNorStoreFactory implements d_2<DefaultCalnoNorStore> {

    private final h_2<PublicationBundleStore> bundleStoreProvider;

    public static CalnoNorStoreFactory create(h_2<PublicationBundleStore> bundleStoreProvider) {
        return new CalnoNorStoreFactory(bundleStoreProvider);
    }

    /**
     * Static, so a store can be built from a bundle store without a provider.
     */
    public static DefaultCalnoNorStore newInstance(PublicationBundleStore bundleStore) {
        return new DefaultCalnoNorStore(bundleStore);
    }

    public CalnoNorStoreFactory(h_2<PublicationBundleStore> bundleStoreProvider) {
        this.bundleStoreProvider = bundleStoreProvider;
    }

    @Override
    public DefaultCalnoNorStore get() {
        // Each call builds a new store from the provider's current bundle store, and nothing is
        // cached here.
        return newInstance(bundleStoreProvider.get());
    }
}
