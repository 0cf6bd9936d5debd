/*
 * Builds HtmlPlayerView instances for the segment framework and throws a NullPointerException at
 * once when the context or the inflater is null.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

public final class HtmlPlayerViewFactory implements ScreenFactory {

    // Rejects a null argument, reporting its index.
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }

    @Override
    public HtmlPlayerView create(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Only arguments 1 and 2 are checked; the parent ViewGroup is passed through unchecked, so
        // a null parent reaches the view holder as it is.
        return new HtmlPlayerView(checkNotNull(context, 1), checkNotNull(layoutInflater, 2), viewGroup);
    }
}
