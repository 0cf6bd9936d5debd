/*
 * Binds the photo item's views into the holder and wires five of them (gradient view, image,
 * headerDarkIcon, image count and expand icon) to the single handler headerIconClick, passing the
 * clicked view. playIcon, emptyView and informationExpand are bound without listeners. unbind
 * nulls the eight holder fields, then detaches all five listeners and drops the kept views. A
 * second call throws because target is already null.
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
import com.fentatro.dorlavia.widget.ClickableImageView;

public class PhotoItemViewHolder_ViewBinding implements Unbinder {
  private PhotoItemViewHolder target;

  /**
   * These five fields reference the clickable views. This binding owns them, so listeners can
   * still be removed after the holder's fields are cleared.
   */
  private View gradientView;

  private View imageView;

  private View headerDarkIconView;

  private View imageCountView;

  private View expandIconView;

  public PhotoItemViewHolder_ViewBinding(final PhotoItemViewHolder target, View source) {
    this.target = target;

    View view;
    // A plain View, so no cast is needed before storing it.
    view = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView' and method 'headerIconClick'");
    target.gradientView = view;
    gradientView = view;
    // Each DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a double
    // tap calls headerIconClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'headerIconClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ClickableImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerIconClick(v);
      }
    });
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    // headerDarkIcon must be an ImageView, or the cast throws.
    view = Utils.findRequiredView(source, R.id.headerDarkIcon, "field 'headerDarkIcon' and method 'headerIconClick'");
    target.headerDarkIcon = Utils.castView(view, R.id.headerDarkIcon, "field 'headerDarkIcon'", ImageView.class);
    headerDarkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageCount, "field 'imageCount' and method 'headerIconClick'");
    target.imageCount = Utils.castView(view, R.id.imageCount, "field 'imageCount'", TextView.class);
    imageCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerIconClick(v);
      }
    });
    // The expand icon also routes to headerIconClick, so that handler receives taps from all five
    // views, told apart only by the v argument.
    view = Utils.findRequiredView(source, R.id.expandIcon, "field 'expandIcon' and method 'headerIconClick'");
    target.expandIcon = Utils.castView(view, R.id.expandIcon, "field 'expandIcon'", ImageView.class);
    expandIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerIconClick(v);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    // Requires a ConstraintLayout under the information id.
    target.informationExpand = Utils.findRequiredViewAsType(source, R.id.information, "field 'informationExpand'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PhotoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that the check above catches a repeat call.
    this.target = null;

    target.gradientView = null;
    target.image = null;
    target.playIcon = null;
    target.headerDarkIcon = null;
    target.imageCount = null;
    target.expandIcon = null;
    target.emptyView = null;
    target.informationExpand = null;

    // Each listener is detached before the view reference is dropped, so neither the listener nor
    // the target it captures stays attached to the view.
    gradientView.setOnClickListener(null);
    gradientView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    headerDarkIconView.setOnClickListener(null);
    headerDarkIconView = null;
    imageCountView.setOnClickListener(null);
    imageCountView = null;
    expandIconView.setOnClickListener(null);
    expandIconView = null;
  }
}
