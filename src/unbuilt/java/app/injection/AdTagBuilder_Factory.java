/*
 * Dagger factory for AdTagBuilder, which needs no dependencies. create returns one shared factory
 * held in a nested holder class that is set up on first use, while get and newInstance build a new
 * AdTagBuilder on every call.
 */
package app.injection;

import dagger.internal.Factory;

public final class AdTagBuilder_Factory implements Factory<AdTagBuilder> {

    @Override
    public AdTagBuilder get() {
        return newInstance();
    }

    public static AdTagBuilder_Factory create() {
        return SingletonHolder.getInstance();
    }

    public static AdTagBuilder newInstance() {
        final AdTagBuilder adTagBuilder = new AdTagBuilder();
        return adTagBuilder;
    }

    private static final class SingletonHolder {
        private static final AdTagBuilder_Factory INSTANCE = new AdTagBuilder_Factory();

        static AdTagBuilder_Factory getInstance() {
            return INSTANCE;
        }
    }
}
