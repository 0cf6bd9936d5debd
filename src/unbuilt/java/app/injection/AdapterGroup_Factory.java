package app.injection;

import inject.InstanceProvider;
import di.BindingFactory;

/**
 * Each get() builds a new AdapterGroup from whatever AdTagBuilder the provider returns at that
 * moment.
 */
public final class AdapterGroup_Factory implements BindingFactory<AdapterGroup> {

    private final InstanceProvider<AdTagBuilder> adTagBuilderProvider;

    public AdapterGroup_Factory(InstanceProvider<AdTagBuilder> adTagBuilderProvider) {
        this.adTagBuilderProvider = adTagBuilderProvider;
    }

    public static AdapterGroup_Factory create(InstanceProvider<AdTagBuilder> adTagBuilderProvider) {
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
