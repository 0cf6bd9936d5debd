/*
 * Binds the holder's parentAdView container and adPlaceHolder view, and releases both on unbind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class DFPHeaderItemViewHolder_ViewBinding implements Unbinder {
  private DFPHeaderItemViewHolder target;

  public DFPHeaderItemViewHolder_ViewBinding(DFPHeaderItemViewHolder target, View source) {
    this.target = target;

    // Cast to ViewGroup, so the layout must place a container under parentAdView.
    target.parentAdView = Utils.findRequiredViewAsType(source, R.id.parentAdView, "field 'parentAdView'", ViewGroup.class);
    // A plain View lookup; only its presence is required.
    target.adPlaceHolder = Utils.findRequiredView(source, R.id.adPlaceHolder, "field 'adPlaceHolder'");
  }

  @Override
  public void unbind() {
    DFPHeaderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentAdView = null;
    target.adPlaceHolder = null;
  }
}
