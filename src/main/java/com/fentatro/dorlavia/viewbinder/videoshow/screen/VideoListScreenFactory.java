/*
 * Builds VideoListScreen instances for the segment framework. The class holds providers for the UI
 * scheduler and the item helper, and create takes a new value from each of them on every call.
 * create null-checks those values together with the context and inflater, but passes parent
 * through unchecked.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

public final class VideoListScreenFactory implements ScreenFactory {

    private final Provider<Scheduler> uiThreadSchedulerProvider;
    private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

    public VideoListScreenFactory(@DetailMainThreadScheduler Provider<Scheduler> uiThreadSchedulerProvider,
                                  Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
        this.uiThreadSchedulerProvider = checkNotNull(uiThreadSchedulerProvider, 1);
        this.colombiaItemHelperProvider = checkNotNull(colombiaItemHelperProvider, 2);
    }

    /**
     * Throws NullPointerException with the argument index in its message. In create the indexes
     * follow the VideoListScreen constructor: context 1, inflater 2, scheduler 4 and helper 5,
     * with 3 skipped because parent is not checked. In this class's constructor, 1 and 2 stand for
     * the two providers.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }

    /**
     * It creates an instance of {@link VideoListScreen}
     *
     * @param activityContext activity context
     * @param inflater        inflater
     * @param parent          parent ViewGroup
     * @return instance of {@link VideoListScreen}
     */
    @Override
    public VideoListScreen create(Context activityContext, LayoutInflater inflater, ViewGroup parent) {
        return new VideoListScreen(checkNotNull(activityContext, 1), checkNotNull(inflater, 2), parent,
                checkNotNull(uiThreadSchedulerProvider.get(), 4), checkNotNull(colombiaItemHelperProvider.get(), 5));
    }
}
