/*
 * Dagger factory for a dependency-free ConcatAdapter. create always returns the single factory
 * kept in the holder class, created when first requested, while get and newInstance return a new
 * ConcatAdapter on each call.
 */
package app.injection;

import dagger.internal.Factory;

public final class ConcatAdapter_Factory implements Factory<ConcatAdapter> {

    @Override
    public ConcatAdapter get() {
        return newInstance();
    }

    public static ConcatAdapter_Factory create() {
        return SingletonHolder.getInstance();
    }

    public static ConcatAdapter newInstance() {
        return new ConcatAdapter();
    }

    private static final class SingletonHolder {
        private static final ConcatAdapter_Factory INSTANCE = new ConcatAdapter_Factory();

        static ConcatAdapter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
