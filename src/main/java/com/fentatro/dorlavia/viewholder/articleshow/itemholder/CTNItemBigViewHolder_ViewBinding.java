/*
 * Binds ten views of the item layout, from adLayout through shimmerFrameLayout, into the holder's
 * fields, and unbind nulls the same ten. Views kept as plain View accept any class. The others are
 * cast and throw IllegalStateException if the layout supplies a different type. No listeners are
 * installed, so unbind only drops references.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class CTNItemBigViewHolder_ViewBinding implements Unbinder {
  private CTNItemBigViewHolder target;

  public CTNItemBigViewHolder_ViewBinding(CTNItemBigViewHolder target, View source) {
    this.target = target;

    // A plain findRequiredView checks only that the id is present, not the view's type.
    target.adLayout = Utils.findRequiredView(source, R.id.adLayout, "field 'adLayout'");
    target.shimmerCtnAd = Utils.findRequiredView(source, R.id.shimmerCtnAd, "field 'shimmerCtnAd'");
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
    target.installText = Utils.findRequiredViewAsType(source, R.id.installText, "field 'installText'", TextView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.addText = Utils.findRequiredViewAsType(source, R.id.addText, "field 'addText'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
    target.adSource = Utils.findRequiredViewAsType(source, R.id.adSource, "field 'adSource'", TextView.class);
    // The id shimmer_view_container must resolve to the app's ShimmerFrameLayout; any other class
    // fails the cast.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    CTNItemBigViewHolder target = this.target;
    // Throws on a second call, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adLayout = null;
    target.shimmerCtnAd = null;
    target.viewLineTop = null;
    target.adImage = null;
    target.installText = null;
    target.viewLineBottom = null;
    target.addText = null;
    target.ad = null;
    target.adSource = null;
    target.shimmerFrameLayout = null;
  }
}
