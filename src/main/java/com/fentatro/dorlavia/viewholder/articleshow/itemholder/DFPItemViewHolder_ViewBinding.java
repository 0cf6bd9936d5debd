/*
 * Binds the one parentAdView container into the holder and nulls it on unbind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class DFPItemViewHolder_ViewBinding implements Unbinder {
  private DFPItemViewHolder target;

  public DFPItemViewHolder_ViewBinding(DFPItemViewHolder target, View source) {
    this.target = target;

    target.parentAdView = Utils.findRequiredViewAsType(source, R.id.parentAdView, "field 'parentAdView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DFPItemViewHolder target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentAdView = null;
  }
}
