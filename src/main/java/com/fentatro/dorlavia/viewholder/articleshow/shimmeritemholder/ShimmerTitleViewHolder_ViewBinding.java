/*
 * Fills seven fields of the title shimmer holder from its source view during construction, so the
 * holder can use them as soon as the binding exists. Only rootLayout and shimmerFrameLayout are
 * type-checked, and the other five stay plain View.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class ShimmerTitleViewHolder_ViewBinding implements Unbinder {
  public ShimmerTitleViewHolder_ViewBinding(ShimmerTitleViewHolder target, View source) {
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    // viewBlack, viewWhite, overlappingCardView and the two swipe views are not cast, so a missing
    // id is the only way these lookups fail.
    target.viewBlack = Utils.findRequiredView(source, R.id.viewBlack, "field 'viewBlack'");
    target.viewWhite = Utils.findRequiredView(source, R.id.viewWhite, "field 'viewWhite'");
    target.overlappingCardView = Utils.findRequiredView(source, R.id.overlappingCardView, "field 'overlappingCardView'");
    target.leftSwipeView = Utils.findRequiredView(source, R.id.leftSwipeView, "field 'leftSwipeView'");
    target.rightSwipeView = Utils.findRequiredView(source, R.id.rightSwipeView, "field 'rightSwipeView'");
  }

  @Override
  public void unbind() {
  }
}
