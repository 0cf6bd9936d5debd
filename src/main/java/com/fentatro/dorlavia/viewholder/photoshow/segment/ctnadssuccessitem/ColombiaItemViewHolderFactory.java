/*
 * Implements the segment library's ScreenFactory by building a ColombiaItemViewHolder from a
 * context, inflater, parent view group and a ColombiaItemHelper. The helper is not stored; its
 * provider is asked on every create(), so each view holder receives whatever the provider yields
 * then.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

/**
 * Use this factory when creating {@link ColombiaItemViewHolder} instances.
 *
 * @see ColombiaItemViewHolder
 */
public final class ColombiaItemViewHolderFactory implements ScreenFactory {
  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  public ColombiaItemViewHolderFactory(Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.colombiaItemHelperProvider = checkNotNull(colombiaItemHelperProvider, 1);
  }

  @Override
  public ColombiaItemViewHolder create(Context context, LayoutInflater layoutInflater, ViewGroup parent) {
    // Index 3 is skipped because parent is passed unchecked and may be null; a null helper from
    // the provider fails with index 4.
    return new ColombiaItemViewHolder(checkNotNull(context, 1), checkNotNull(layoutInflater, 2), parent, checkNotNull(colombiaItemHelperProvider.get(), 4));
  }

  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
