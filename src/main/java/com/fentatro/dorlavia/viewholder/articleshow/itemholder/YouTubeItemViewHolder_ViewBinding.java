/*
 * Binds a YouTube item's views to its holder in one constructor pass: the image, play icon, header
 * and expand icons, image count, the information panel and two plain views. Only the play icon
 * gets a click listener, which forwards to the holder's playIconClick.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class YouTubeItemViewHolder_ViewBinding implements Unbinder {
  private View playIconView;

  public YouTubeItemViewHolder_ViewBinding(final YouTubeItemViewHolder target, View source) {
    View view;
    // gradientView and emptyView are kept as plain View, so no cast check is made on them.
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playIcon, "field 'playIcon' and method 'playIconClick'");
    target.playIcon = Utils.castView(view, R.id.playIcon, "field 'playIcon'", ImageView.class);
    playIconView = view;
    // Clicks are debounced, so a double tap calls playIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playIconClick(v);
      }
    });
    target.headerDarkIcon = Utils.findRequiredViewAsType(source, R.id.headerDarkIcon, "field 'headerDarkIcon'", ImageView.class);
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.imageCount, "field 'imageCount'", TextView.class);
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.expandIcon, "field 'expandIcon'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // The information id is stored in the field informationExpand, so the id and field names
    // differ here.
    target.informationExpand = Utils.findRequiredViewAsType(source, R.id.information, "field 'informationExpand'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
