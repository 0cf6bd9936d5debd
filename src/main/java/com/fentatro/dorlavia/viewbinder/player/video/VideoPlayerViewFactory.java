/*
 * Creates a VideoPlayerView per call, taking a fresh component builder from the provider each
 * time. Null arguments are rejected with a NullPointerException that gives the argument index.
 */
package com.fentatro.dorlavia.viewbinder.player.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;

public final class VideoPlayerViewFactory implements ScreenFactory {
    private final Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider;

    public VideoPlayerViewFactory(Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
        this.videoPlayerViewComponentProvider = checkNotNull(videoPlayerViewComponentProvider, 1);
    }

    @Override
    public VideoPlayerView create(Context context, LayoutInflater inflator, ViewGroup parent) {
        // parent is passed unchecked and may be null; index 4 marks a null builder from the
        // provider.
        return new VideoPlayerView(checkNotNull(context, 1), checkNotNull(inflator, 2), parent, checkNotNull(videoPlayerViewComponentProvider.get(), 4));
    }

    /**
     * Returns the instance unchanged or throws with the index in the message, e.g. a null context
     * reports index 1.
     */
    private static <T>  T checkNotNull(T instance, int index) {
        if(instance == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return instance;
    }
}
