/*
 * Creates FragmentPlayerView instances under the ScreenFactory contract. On each create call it
 * pulls a FragmentManager and a VideoFragmentControlHelper from its providers, so every view gets
 * whatever those providers return then. The context, the inflater and both provided values are
 * null-checked; parent is passed on unchecked.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;

public final class FragmentPlayerViewFactory implements ScreenFactory {
    private final Provider<FragmentManager> fragmentManagerProvider;
    private final Provider<VideoFragmentControlHelper> fragmentHelperProvider;

    public FragmentPlayerViewFactory(
          Provider<FragmentManager> fragmentManagerProvider,
          Provider<VideoFragmentControlHelper> fragmentHelperProvider) {
        this.fragmentManagerProvider = checkNotNull(fragmentManagerProvider, 1);
        this.fragmentHelperProvider = checkNotNull(fragmentHelperProvider, 2);
    }

    @Override
    public FragmentPlayerView create(Context context, LayoutInflater inflater, ViewGroup parent) {
        // The index numbers follow the FragmentPlayerView constructor's parameter positions, which
        // is why index 3, parent, is skipped.
        return new FragmentPlayerView(
              checkNotNull(context, 1),
              checkNotNull(inflater, 2),
              parent,
              checkNotNull(fragmentManagerProvider.get(), 4),
              checkNotNull(fragmentHelperProvider.get(), 5));
    }

    /**
     * Returns the reference unchanged, or throws NullPointerException that carries the given
     * index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(

                  "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                        + argumentIndex);
        }
        return reference;
    }
}
