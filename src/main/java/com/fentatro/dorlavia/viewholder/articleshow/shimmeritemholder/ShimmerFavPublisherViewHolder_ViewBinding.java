/*
 * Binds the favourite-publisher shimmer holder's only view by looking up shimmer_view_container
 * inside the source view and storing it, checked as a ShimmerFrameLayout, in the holder's
 * shimmerFrameLayout field.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class ShimmerFavPublisherViewHolder_ViewBinding implements Unbinder {
  public ShimmerFavPublisherViewHolder_ViewBinding(ShimmerFavPublisherViewHolder target, View source) {
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
