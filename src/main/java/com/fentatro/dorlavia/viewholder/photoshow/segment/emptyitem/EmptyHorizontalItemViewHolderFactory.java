/*
 * Screen factory with no dependencies: each create() builds a new EmptyHorizontalItemViewHolder
 * from the given context, inflater and parent group.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

public final class EmptyHorizontalItemViewHolderFactory implements ScreenFactory {
    @Override
    public EmptyHorizontalItemViewHolder create(Context context, LayoutInflater inflater, ViewGroup group) {
        // Only context and inflater are null-checked, with indices 1 and 2; the parent group goes
        // through as is, even when null.
        return new EmptyHorizontalItemViewHolder(checkNotNull(context, 1), checkNotNull(inflater, 2), group);
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
