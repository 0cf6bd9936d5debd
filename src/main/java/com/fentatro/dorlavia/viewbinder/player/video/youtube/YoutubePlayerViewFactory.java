/*
 * ScreenFactory that makes a new YoutubePlayerView on each create call, taking a fresh
 * YoutubeViewHelper from its provider every time.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;

public final class YoutubePlayerViewFactory implements ScreenFactory {
    private final Provider<YoutubeViewHelper> youtubeViewHelperProvider;

    public YoutubePlayerViewFactory(Provider<YoutubeViewHelper> youtubeViewHelper) {
        this.youtubeViewHelperProvider = checkNotNull(youtubeViewHelper, 1);
    }

    /**
     * Throws NullPointerException carrying the argument index when the reference is null,
     * otherwise returns it.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }

    @Override
    public YoutubePlayerView create(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Context, inflater and helper are checked with indices 1, 2 and 4; parent is passed on
        // without a check.
        return new YoutubePlayerView(checkNotNull(context, 1), checkNotNull(inflater, 2), parent,
                checkNotNull(youtubeViewHelperProvider.get(), 4));
    }
}
