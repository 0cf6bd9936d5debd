/*
 * Assigns the title field of DetailPageStripItemViewHolder from the item view and fails if the id
 * is absent. unbind does nothing, so the field stays set.
 */
package com.fentatro.dorlavia.epaper.screens.detail.viewHolder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class DetailPageStripItemViewHolder_ViewBinding implements Unbinder {
  public DetailPageStripItemViewHolder_ViewBinding(DetailPageStripItemViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
  }

  @Override public void unbind() {}
}
