/*
 * Wires the holder's views and two click handlers in one constructor pass. Four TextViews are
 * looked up by id first. The image and more-options views are then found, cast, stored on the
 * holder and given debounced listeners that call the holder's handler methods. Each lookup throws
 * if its view is missing or has the wrong type, so the fields after it stay unset.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public final class PhotoShowVerticalItemViewHolder_ViewBinding implements Unbinder {

  /**
   * Keeps the clicked views reachable from the binding after construction.
   */
  private View imageViewClickView;
  private View moreOptionsClickView;

  public PhotoShowVerticalItemViewHolder_ViewBinding(PhotoShowVerticalItemViewHolder holder, View view) {

    holder.slideshowTitle = Utils.findRequiredViewAsType(view, R.id.slideshow_title, "field 'slideshowTitle'", TextView.class);
    holder.slideshowDesc = Utils.findRequiredViewAsType(view, R.id.slideshow_desc, "field 'slideshowDesc'", TextView.class);
    holder.readMore = Utils.findRequiredViewAsType(view, R.id.readMore, "field 'readMore'", TextView.class);
    holder.tvCounter = Utils.findRequiredViewAsType(view, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    // Looked up as a plain View first, so the same object can be cast for the field and also given
    // the listener.
    View imageView = Utils.findRequiredView(view, R.id.imageView, "field 'imageView' and method 'handleImageCLick'");
    holder.imageView = Utils.castView(imageView, R.id.imageView, "field 'imageView'", ClickableImageView.class);
    imageViewClickView = imageView;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's handling
    // has been reset, so a quick double tap calls handleImageCLick once.
    imageViewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        holder.handleImageCLick(clicked);
      }
    });

    View moreOptions = Utils.findRequiredView(view, R.id.moreOptions, "field 'moreOptions' and method 'favTextClick'");
    holder.moreOptions = Utils.castView(moreOptions, R.id.moreOptions, "field 'moreOptions'", ImageView.class);
    moreOptionsClickView = moreOptions;
    moreOptionsClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        holder.favTextClick(clicked);
      }
    });
  }

  /**
   * Nothing is cleared here: holder fields and listeners stay as the constructor left them.
   */
  @Override
  public void unbind() {
  }
}
