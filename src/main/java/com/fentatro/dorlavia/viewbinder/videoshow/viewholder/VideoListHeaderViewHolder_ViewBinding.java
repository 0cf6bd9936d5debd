/*
 * Binds a VideoListHeaderViewHolder's title, media, share and tp views, swipe cards, card view and
 * root layout, and attaches debounced click listeners. Taps on listenIcon and on play_audio_text
 * both go to playOrPauseMedia. Taps on whatsapp_icon go to openShareToWhatsApp, and taps on
 * tp_icon go to openTimesPoint. Every lookup is required, so a missing id or a wrong type throws
 * while the holder is built.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.ui.RoundLinerLayoutNormal;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class VideoListHeaderViewHolder_ViewBinding implements Unbinder {
  private View mediaIconView;

  private View mediaPlayTextView;

  private View whatsAppIconView;

  private View tpIconView;

  public VideoListHeaderViewHolder_ViewBinding(VideoListHeaderViewHolder target, View source) {
    View target1;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // Each clickable view is fetched untyped first and then cast into its field, so the listener
    // sits on the very object the field holds. The message names both the field and the handler if
    // the id is missing.
    target1 = Utils.findRequiredView(source, R.id.listenIcon, "field 'mediaIcon' and method 'playOrPauseMedia'");
    target.mediaIcon = Utils.castView(target1, R.id.listenIcon, "field 'mediaIcon'", ImageView.class);
    mediaIconView = target1;
    target1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPauseMedia(p0);
      }
    });
    // The label reuses playOrPauseMedia, so tapping either the icon or this text runs the same
    // handler, with the tapped view as its argument.
    target1 = Utils.findRequiredView(source, R.id.play_audio_text, "field 'mediaPlayText' and method 'playOrPauseMedia'");
    target.mediaPlayText = Utils.castView(target1, R.id.play_audio_text, "field 'mediaPlayText'", TextView.class);
    mediaPlayTextView = target1;
    target1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPauseMedia(p0);
      }
    });
    target1 = Utils.findRequiredView(source, R.id.whatsapp_icon, "field 'whatsAppIcon' and method 'openShareToWhatsApp'");
    target.whatsAppIcon = Utils.castView(target1, R.id.whatsapp_icon, "field 'whatsAppIcon'", ImageView.class);
    whatsAppIconView = target1;
    // The debouncing listener drops a tap that arrives before it re-arms, so a quick double tap
    // calls openShareToWhatsApp once.
    target1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShareToWhatsApp(p0);
      }
    });
    // tpIcon is cast to ClickableImageView, while the other two icons are plain ImageViews. A
    // layout using a plain image here fails in castView.
    target1 = Utils.findRequiredView(source, R.id.tp_icon, "field 'tpIcon' and method 'openTimesPoint'");
    target.tpIcon = Utils.castView(target1, R.id.tp_icon, "field 'tpIcon'", ClickableImageView.class);
    tpIconView = target1;
    target1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTimesPoint(p0);
      }
    });
    target.leftSwipeView = Utils.findRequiredViewAsType(source, R.id.leftSwipeView, "field 'leftSwipeView'", LeftCardView.class);
    target.rightSwipeView = Utils.findRequiredViewAsType(source, R.id.rightSwipeView, "field 'rightSwipeView'", RightCardView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_video_header, "field 'rootLayout'", ConstraintLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.overlappingCardView, "field 'cardView'", RoundLinerLayoutNormal.class);
    // tpIconAnimation is a separate untyped view from tpIcon and gets no click listener.
    target.tpIconAnimation = Utils.findRequiredView(source, R.id.tp_icon_animation, "field 'tpIconAnimation'");
  }

  @Override
  public void unbind() {
  }
}
