/*
 * Supplies CTNItemBigViewHolderFactory to the injector from stored providers of ColombiaItemHelper
 * and Scheduler. get() builds a new view holder factory on each call and hands it the providers,
 * not their values. A helper and a scheduler are therefore fetched only when that factory's
 * create() builds a view holder.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CTNItemBigViewHolderFactory_Factory implements Factory<CTNItemBigViewHolderFactory> {
    private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

    private final Provider<Scheduler> mainThreadSchedulerProvider;

    /**
     * Stores the providers as given, without checks; a null one fails later, in the view holder
     * factory's constructor, with index 1 or 2.
     */
    public CTNItemBigViewHolderFactory_Factory(Provider<ColombiaItemHelper> colombiaItemHelperProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
        this.colombiaItemHelperProvider = colombiaItemHelperProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    @Override
    public CTNItemBigViewHolderFactory get() {
        return newInstance(colombiaItemHelperProvider, mainThreadSchedulerProvider);
    }

    /**
     * Overload for javax.inject providers, which wraps them with Providers.asDaggerProvider; the
     * other create() stores dagger providers directly.
     */
    public static CTNItemBigViewHolderFactory_Factory create(javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider, javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
        return new CTNItemBigViewHolderFactory_Factory(Providers.asDaggerProvider(colombiaItemHelperProvider), Providers.asDaggerProvider(mainThreadSchedulerProvider));
    }

    public static CTNItemBigViewHolderFactory_Factory create(Provider<ColombiaItemHelper> colombiaItemHelperProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
        return new CTNItemBigViewHolderFactory_Factory(colombiaItemHelperProvider, mainThreadSchedulerProvider);
    }

    public static CTNItemBigViewHolderFactory newInstance(javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider, javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
        return new CTNItemBigViewHolderFactory(colombiaItemHelperProvider, mainThreadSchedulerProvider);
    }
}
