/*
 * Binds the same ten ids as the big variant, this time into a CTNItemViewHolder. Both bindings
 * read identical layout ids, so either holder's layout must contain all ten. Each lookup is
 * required, and the first missing or mistyped view throws during construction.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class CTNItemViewHolder_ViewBinding implements Unbinder {
  public CTNItemViewHolder_ViewBinding(CTNItemViewHolder target, View source) {
    target.adLayout = Utils.findRequiredView(source, R.id.adLayout, "field 'adLayout'");
    target.shimmerCtnAd = Utils.findRequiredView(source, R.id.shimmerCtnAd, "field 'shimmerCtnAd'");
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
    target.installText = Utils.findRequiredViewAsType(source, R.id.installText, "field 'installText'", TextView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.addText = Utils.findRequiredViewAsType(source, R.id.addText, "field 'addText'", TextView.class);
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", TextView.class);
    target.adSource = Utils.findRequiredViewAsType(source, R.id.adSource, "field 'adSource'", TextView.class);
    // The cast to ShimmerFrameLayout fails if the layout puts any other view type under
    // shimmer_view_container, even though the id itself is found.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
