package app.injection;

import dagger.internal.Factory;

public final class GdprProfileFields_Factory implements Factory<GdprProfileFields> {

    @Override
    public GdprProfileFields get() {
        return newInstance();
    }

    /**
     * Hands out one shared factory instance, while get() still creates a new GdprProfileFields on every
     * call.
     */
    public static GdprProfileFields_Factory create() {
        return SingletonHolder.getInstance();
    }

    public static GdprProfileFields newInstance() {
        final GdprProfileFields profileFields = new GdprProfileFields();
        return profileFields;
    }

    private static final class SingletonHolder {
        private static final GdprProfileFields_Factory INSTANCE = new GdprProfileFields_Factory();

        static GdprProfileFields_Factory getInstance() {
            return INSTANCE;
        }
    }
}
