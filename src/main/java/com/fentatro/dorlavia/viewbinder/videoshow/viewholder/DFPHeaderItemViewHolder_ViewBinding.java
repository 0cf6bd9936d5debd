/*
 * Binds a DFPHeaderItemViewHolder's parentAdView as a ViewGroup and its adPlaceHolder as a plain
 * view. Both lookups are required, so either id missing from the item layout throws during
 * construction.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class DFPHeaderItemViewHolder_ViewBinding implements Unbinder {
  public DFPHeaderItemViewHolder_ViewBinding(DFPHeaderItemViewHolder target, View source) {
    target.parentAdView = Utils.findRequiredViewAsType(source, R.id.parentAdView, "field 'parentAdView'", ViewGroup.class);
    target.adPlaceHolder = Utils.findRequiredView(source, R.id.adPlaceHolder, "field 'adPlaceHolder'");
  }

  @Override
  public void unbind() {
  }
}
