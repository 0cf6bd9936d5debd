/*
 * Sets a DFPItemViewHolder's parentAdView to the parentAdView ViewGroup, the same lookup as the
 * header binding but without adPlaceHolder. It throws if the id is missing.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class DFPItemViewHolder_ViewBinding implements Unbinder {
  public DFPItemViewHolder_ViewBinding(DFPItemViewHolder target, View source) {
    target.parentAdView = Utils.findRequiredViewAsType(source, R.id.parentAdView, "field 'parentAdView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
