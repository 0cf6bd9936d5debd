/*
 * A Dagger-style factory for GdprEventFields whose create always returns one shared factory, held
 * in a nested holder class.
 */
package app.injection;

import dagger.internal.Factory;

public final class GdprEventFields_Factory implements Factory<GdprEventFields> {

    @Override
    public GdprEventFields get() {
        // A new GdprEventFields is still built on every call.
        return newInstance();
    }

    public static GdprEventFields_Factory create() {
        return SingletonHolder.getInstance();
    }

    public static GdprEventFields newInstance() {
        return new GdprEventFields();
    }

    /**
     * The holder is initialized on the first use of create, which gives a single instance without
     * explicit locking.
     */
    private static final class SingletonHolder {
        private static final GdprEventFields_Factory INSTANCE = new GdprEventFields_Factory();

        static GdprEventFields_Factory getInstance() {
            return INSTANCE;
        }
    }
}
