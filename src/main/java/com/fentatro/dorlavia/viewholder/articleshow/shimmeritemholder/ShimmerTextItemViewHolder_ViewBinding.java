/*
 * Binds the text-item shimmer holder's only view by finding shimmer_view_container in the source
 * and storing it, checked as a ShimmerFrameLayout, in shimmerFrameLayout.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class ShimmerTextItemViewHolder_ViewBinding implements Unbinder {
  public ShimmerTextItemViewHolder_ViewBinding(ShimmerTextItemViewHolder target, View source) {
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
