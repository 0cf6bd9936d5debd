/*
 * create only stores the provider of the field set, and newInstance builds a filter from a field
 * set passed in directly. get combines the two by passing the provider's current value to
 * newInstance.
 */
package app.injection;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Each get() builds a new GdprDataFilter from whatever GdprProfileFields the provider returns at that
 * moment.
 */
public final class GdprDataFilter_Factory implements Factory<GdprDataFilter> {

    private final Provider<GdprProfileFields> profileFieldsProvider;

    public GdprDataFilter_Factory(Provider<GdprProfileFields> profileFieldsProvider) {
        this.profileFieldsProvider = profileFieldsProvider;
    }

    public static GdprDataFilter_Factory create(Provider<GdprProfileFields> profileFieldsProvider) {
        return new GdprDataFilter_Factory(profileFieldsProvider);
    }

    public static GdprDataFilter newInstance(GdprProfileFields profileFields) {
        return new GdprDataFilter(profileFields);
    }

    @Override
    public GdprDataFilter get() {
        return newInstance(profileFieldsProvider.get());
    }
}
