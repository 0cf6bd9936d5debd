/*
 * Binds the share-the-app and like blocks of an item to its holder and wires a click on each block
 * to its handler: clShare to shareTheAppClick and clLike to likeOnFacebookClick. Both blocks are
 * stored as plain View without a type check, while their images and labels are checked as
 * ImageView and TextView.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class ShareAppItemViewHolder_ViewBinding implements Unbinder {
  private View clShareView;
  private View clLikeView;

  public ShareAppItemViewHolder_ViewBinding(final ShareAppItemViewHolder target, View source) {
    View view;
    target.redText = Utils.findRequiredViewAsType(source, R.id.redText, "field 'redText'", TextView.class);
    // The description string names both the field and the method, so an exception from a missing
    // clShare id tells which binding failed.
    view = Utils.findRequiredView(source, R.id.clShare, "field 'clShare' and method 'shareTheAppClick'");
    target.clShare = view;
    clShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareTheAppClick(v);
      }
    });
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.shareImage, "field 'shareImage'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareText, "field 'shareText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clLike, "field 'clLike' and method 'likeOnFacebookClick'");
    target.clLike = view;
    clLikeView = view;
    // Debounced like the share listener, so a second tap in quick succession is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.likeOnFacebookClick(v);
      }
    });
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.likeImage, "field 'likeImage'", ImageView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.likeText, "field 'likeText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
