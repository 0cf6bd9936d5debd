/*
 * Screen factory for CTNItemBigViewHolder. It keeps providers for a ColombiaItemHelper and a
 * Scheduler, and each create() call asks both for a value and passes them, with the context,
 * inflater and parent group, into a new view holder.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

public final class CTNItemBigViewHolderFactory implements ScreenFactory {
    private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

    private final Provider<Scheduler> mainThreadSchedulerProvider;

    public CTNItemBigViewHolderFactory(Provider<ColombiaItemHelper> colombiaItemHelperProvider, @DetailMainThreadScheduler Provider<Scheduler> mainThreadSchedulerProvider) {
        this.colombiaItemHelperProvider = checkNotNull(colombiaItemHelperProvider, 1);
        this.mainThreadSchedulerProvider = checkNotNull(mainThreadSchedulerProvider, 2);
    }

    @Override
    public CTNItemBigViewHolder create(Context context, LayoutInflater inflater, ViewGroup group) {
        // The parent group, argument 3, is passed through unchecked and may be null. Context,
        // inflater and the two provided values throw NullPointerException naming their argument
        // index, for example 5 when the scheduler provider yields null.
        return new CTNItemBigViewHolder(checkNotNull(context, 1), checkNotNull(inflater, 2), group, checkNotNull(colombiaItemHelperProvider.get(), 4), checkNotNull(mainThreadSchedulerProvider.get(), 5));
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
