/*
 * Creates PhotoShowHorizontalItemViewHolder objects for the segment manager through the
 * ScreenFactory interface. The factory holds no state, so one instance can serve any number of
 * create calls.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

public final class PhotoShowHorizontalItemViewHolderFactory implements ScreenFactory {

  // Rejects null arguments, reporting their 1-based position
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  @Override
  public PhotoShowHorizontalItemViewHolder create(Context context, LayoutInflater inflater,
      ViewGroup parent) {
    // Only context and inflater are checked. parent is passed on unchecked, so a null parent
    // reaches the view holder constructor.
    return new PhotoShowHorizontalItemViewHolder(checkNotNull(context, 1),
        checkNotNull(inflater, 2), parent);
  }
}
