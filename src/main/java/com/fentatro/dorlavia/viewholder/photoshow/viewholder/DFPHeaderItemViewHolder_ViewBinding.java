/*
 * Finds two views by id inside the source view and stores them in the holder's fields, failing at
 * once if either is missing; parentAdView must also be a ViewGroup.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public final class DFPHeaderItemViewHolder_ViewBinding implements Unbinder {

    public DFPHeaderItemViewHolder_ViewBinding(DFPHeaderItemViewHolder target, View source) {

        target.parentAdView = Utils.findRequiredViewAsType(source, R.id.parentAdView, "field 'parentAdView'", ViewGroup.class);
        // Any View at this id is accepted, since no type is checked.
        target.adPlaceHolder = Utils.findRequiredView(source, R.id.adPlaceHolder, "field 'adPlaceHolder'");
    }

  @Override
  public void unbind() {
  }
}
