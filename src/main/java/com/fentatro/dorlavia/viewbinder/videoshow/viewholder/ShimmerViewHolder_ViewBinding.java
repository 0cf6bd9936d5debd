/*
 * Fills the shimmerFrameLayout of a ShimmerViewHolder from shimmer_view_container. Construction
 * throws if the view is missing or is not a ShimmerFrameLayout.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class ShimmerViewHolder_ViewBinding implements Unbinder {
  public ShimmerViewHolder_ViewBinding(ShimmerViewHolder target, View source) {
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
