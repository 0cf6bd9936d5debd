/*
 * Binds a full-screen photo item holder. Three text views are stored first. Five views then each
 * get a field and a debounced click listener, with arrow bound plainly between the last two. Taps
 * on the image call changeDescriptionState, on the gradient gradientClick and on the bookmark
 * bookMarkRequested, all without passing the view, while whatsAppShare and backClicked receive the
 * clicked view. The one local variable view is reassigned for each clickable lookup, and each
 * listener calls a fixed method on target, so reassigning view does not change which method a
 * listener calls.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public final class PhotoShowHorizontalItemViewHolder_ViewBinding implements Unbinder {
  /**
   * These private fields hold the same views as the matching holder fields, one for each clickable
   * view.
   */
  private View imageViewClickArea;
  private View bookMarkView;
  private View whatsAppShareView;
  private View gradientView;
  private View backIconView;

  public PhotoShowHorizontalItemViewHolder_ViewBinding(final PhotoShowHorizontalItemViewHolder target,
      View source) {
    target.slideshowTitle = Utils.findRequiredViewAsType(source, R.id.slideshow_title, "field 'slideshowTitle'", TextView.class);
    target.slideshowDesc = Utils.findRequiredViewAsType(source, R.id.slideshow_desc, "field 'slideshowDesc'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing imageView id reports both
    // in the thrown message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'changeDescriptionState'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ClickableImageView.class);
    imageViewClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeDescriptionState();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookMark, "field 'bookMark' and method 'bookMarkRequested'");
    target.bookMark = Utils.castView(view, R.id.bookMark, "field 'bookMark'", ImageView.class);
    bookMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bookMarkRequested();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsAppShare, "field 'whatsAppShare' and method 'whatsAppShare'");
    target.whatsAppShare = Utils.castView(view, R.id.whatsAppShare, "field 'whatsAppShare'", ImageView.class);
    whatsAppShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.whatsAppShare(clickedView);
      }
    });
    // The chained assignment stores the found view in gradientView and in the local variable in
    // one step. gradient is kept as a plain View, so no cast follows.
    gradientView = view = Utils.findRequiredView(source, R.id.gradient, "field 'gradient' and method 'gradientClick'");
    target.gradient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gradientClick();
      }
    });
    // arrow gets no listener. It is only looked up and typed as ImageView.
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon' and method 'backClicked'");
    target.backIcon = Utils.castView(view, R.id.backIcon, "field 'backIcon'", ImageView.class);
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
