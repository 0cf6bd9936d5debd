/*
 * Implements the segment library's ScreenFactory by constructing a
 * PhotoShowCustomHorizontalItemViewHolder. Context and layoutInflater must be non-null, failing
 * with index 1 or 2; parent is forwarded unchecked and may therefore be null.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.segment.manager.ScreenFactory;

/**
 * Use this factory when creating {@link PhotoShowCustomHorizontalItemViewHolder} instances.
 *
 * @see PhotoShowCustomHorizontalItemViewHolder
 */
public final class PhotoShowCustomHorizontalItemViewHolderFactory implements ScreenFactory {
  @Override
  public PhotoShowCustomHorizontalItemViewHolder create(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
    // Each call returns a new view holder; nothing is reused between calls.
    return new PhotoShowCustomHorizontalItemViewHolder(checkNotNull(context, 1), checkNotNull(layoutInflater, 2), parent);
  }

  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
