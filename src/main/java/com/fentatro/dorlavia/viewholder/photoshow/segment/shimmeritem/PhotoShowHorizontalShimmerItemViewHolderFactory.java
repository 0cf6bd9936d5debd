/*
 * Creates PhotoShowHorizontalShimmerItemViewHolder objects for the segment manager through
 * ScreenFactory. It keeps no state, so repeated create calls do not affect each other.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

public final class PhotoShowHorizontalShimmerItemViewHolderFactory implements ScreenFactory {

  // Rejects null arguments, reporting their 1-based position
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }

  @Override
  public PhotoShowHorizontalShimmerItemViewHolder create(Context context, LayoutInflater inflater,
      ViewGroup parent) {
    // Context and inflater are null-checked as arguments 1 and 2. parent is handed on as given, so
    // a null parent is not rejected here.
    return new PhotoShowHorizontalShimmerItemViewHolder(checkNotNull(context, 1),
        checkNotNull(inflater, 2), parent);
  }
}
