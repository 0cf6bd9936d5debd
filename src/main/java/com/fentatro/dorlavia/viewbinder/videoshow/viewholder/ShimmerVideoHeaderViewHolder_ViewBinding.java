/*
 * Binds a ShimmerVideoHeaderViewHolder. The shimmer container is required, while the two swipe
 * cards and the root layout are optional and stay null when the item layout lacks their ids.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class ShimmerVideoHeaderViewHolder_ViewBinding implements Unbinder {
  public ShimmerVideoHeaderViewHolder_ViewBinding(ShimmerVideoHeaderViewHolder target,
      View source) {
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // These three ids are required in VideoListHeaderViewHolder's binding but optional here, so
    // code reading these fields must handle null.
    target.leftSwipeView = Utils.findOptionalViewAsType(source, R.id.leftSwipeView, "field 'leftSwipeView'", LeftCardView.class);
    target.rightSwipeView = Utils.findOptionalViewAsType(source, R.id.rightSwipeView, "field 'rightSwipeView'", RightCardView.class);
    target.rootLayout = Utils.findOptionalViewAsType(source, R.id.root_layout_video_header, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
