/*
 * Binds the holder's ad container and placeholder views by id from the source view in the
 * constructor, before the holder uses them.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public final class DFPItemViewHolder_ViewBinding implements Unbinder {

  public DFPItemViewHolder_ViewBinding(DFPItemViewHolder target, View source) {

    // If this lookup throws, adPlaceHolder is never set.
    target.parentAdView = Utils.findRequiredViewAsType(source, R.id.parentAdView, "field 'parentAdView'", ViewGroup.class);
    target.adPlaceHolder = Utils.findRequiredView(source, R.id.adPlaceHolder, "field 'adPlaceHolder'");
  }

  @Override
  public void unbind() {
  }
}
