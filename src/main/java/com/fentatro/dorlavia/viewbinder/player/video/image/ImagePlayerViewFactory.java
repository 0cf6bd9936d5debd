/*
 * Builds ImagePlayerView instances, giving each one a main-thread scheduler drawn from the
 * injected provider at creation time. Null dependencies are rejected with a NullPointerException
 * that names the argument index.
 */
package com.fentatro.dorlavia.viewbinder.player.video.image;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;

public final class ImagePlayerViewFactory implements ScreenFactory {

    private final Provider<Scheduler> mainSchedulerProvider;

    public ImagePlayerViewFactory(@DetailMainThreadScheduler Provider<Scheduler> mainSchedulerProvider) {
        this.mainSchedulerProvider = checkNotNull(mainSchedulerProvider, 1);
    }

    // Rejects a null argument, reporting its index.
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }

    @Override
    public ImagePlayerView create(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Index 3, the parent ViewGroup, is left unchecked and may be null. Index 4 is the
        // scheduler, which is requested from the provider on every call.
        return new ImagePlayerView(checkNotNull(context, 1), checkNotNull(layoutInflater, 2), viewGroup,
                checkNotNull(mainSchedulerProvider.get(), 4));
    }
}
