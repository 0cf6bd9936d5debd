/*
 * Dagger factory that builds a new AdapterGroup on every get, pulling an AdTagBuilder from the
 * stored provider each time. create wraps a provider in a new factory, and newInstance takes a
 * builder the caller already holds.
 */
package app.injection;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AdapterGroup_Factory implements Factory<AdapterGroup> {

    private final Provider<AdTagBuilder> adTagBuilderProvider;

    public AdapterGroup_Factory(Provider<AdTagBuilder> adTagBuilderProvider) {
        this.adTagBuilderProvider = adTagBuilderProvider;
    }

    public static AdapterGroup_Factory create(Provider<AdTagBuilder> adTagBuilderProvider) {
        return new AdapterGroup_Factory(adTagBuilderProvider);
    }

    public static AdapterGroup newInstance(AdTagBuilder adTagBuilder) {
        return new AdapterGroup(adTagBuilder);
    }

    @Override
    public AdapterGroup get() {
        return newInstance(adTagBuilderProvider.get());
    }
}
