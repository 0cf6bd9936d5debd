/*
 * Binds the root ConstraintLayout and the left and right swipe card views of a title-block error
 * item to its holder.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.viewbinder.R;

public class TitleBlockErrorItemViewHolder_ViewBinding implements Unbinder {
  public TitleBlockErrorItemViewHolder_ViewBinding(TitleBlockErrorItemViewHolder target,
      View source) {
    // A missing id or a view of another class stops construction with an exception naming the
    // field, so the layout must contain all three views.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.leftSwipeView = Utils.findRequiredViewAsType(source, R.id.leftSwipeView, "field 'leftSwipeView'", LeftCardView.class);
    target.rightSwipeView = Utils.findRequiredViewAsType(source, R.id.rightSwipeView, "field 'rightSwipeView'", RightCardView.class);
  }

  @Override
  public void unbind() {
  }
}
