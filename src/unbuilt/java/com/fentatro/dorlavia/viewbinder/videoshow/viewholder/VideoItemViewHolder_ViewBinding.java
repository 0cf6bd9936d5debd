/*
 * Binds a VideoItemViewHolder's currentPlayingVideoSideText and duration labels, videoImage,
 * title, play icon, root ConstraintLayout and contentView from its item view. All seven lookups
 * are required, and every one except contentView is typed. Any missing id or mismatched type
 * throws during construction.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class VideoItemViewHolder_ViewBinding implements Unbinder {
  public VideoItemViewHolder_ViewBinding(VideoItemViewHolder target, View source) {
    target.currentPlayingVideoSideText = Utils.findRequiredViewAsType(source, R.id.tv_now_playing, "field 'currentPlayingVideoSideText'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationTextView'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'videoImage'", ClickableImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'videoTitle'", TextView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    // The layout field takes the video_view_item_root view as a ConstraintLayout. contentView
    // comes from a different id, parent_content_view, and is kept as a plain View.
    target.layout = Utils.findRequiredViewAsType(source, R.id.video_view_item_root, "field 'layout'", ConstraintLayout.class);
    target.contentView = Utils.findRequiredView(source, R.id.parent_content_view, "field 'contentView'");
  }

  @Override
  public void unbind() {
  }
}
