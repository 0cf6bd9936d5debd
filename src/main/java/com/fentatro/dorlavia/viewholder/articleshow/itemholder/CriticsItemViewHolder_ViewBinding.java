/*
 * Binds a TextView and a RatingBar from the critics item layout into the holder and clears both on
 * unbind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class CriticsItemViewHolder_ViewBinding implements Unbinder {
  private CriticsItemViewHolder target;

  public CriticsItemViewHolder_ViewBinding(CriticsItemViewHolder target, View source) {
    this.target = target;

    target.criticsText = Utils.findRequiredViewAsType(source, R.id.criticsText, "field 'criticsText'", TextView.class);
    // Must be an android.widget.RatingBar. A different view class under this id throws
    // IllegalStateException naming field 'ratingBar'.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    CriticsItemViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a holder already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.criticsText = null;
    target.ratingBar = null;
  }
}
