/*
 * Binds a title-block item's header views to its holder and wires five of them to click handlers.
 * Taps on the title go to titleTextClick, on the listen icon and the play-audio label both to
 * handleTTSIconClicks, on the WhatsApp icon to whatsAppIconClick and on the tp icon to
 * handleTPIconCLick; each handler is called without the tapped view. The progress bar, swipe
 * cards, animation views and root layout are bound without listeners.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class TitleBlockItemViewHolder_ViewBinding implements Unbinder {
  private View titleTextView;
  private View listenIconView;
  private View playAudioTextView;
  private View whatsappIconView;
  private View tpIconView;

  public TitleBlockItemViewHolder_ViewBinding(final TitleBlockItemViewHolder target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.titleText, "field 'titleText' and method 'titleTextClick'");
    target.titleText = Utils.castView(view, R.id.titleText, "field 'titleText'", TextView.class);
    titleTextView = view;
    // Each listener in this constructor is debounced, so a second tap arriving before the main
    // thread's next task is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleTextClick();
      }
    });
    // The listen icon and the play-audio label share one handler, so a tap on either runs the same
    // holder method.
    view = Utils.findRequiredView(source, R.id.listenIcon, "field 'listenIcon' and method 'handleTTSIconClicks'");
    target.listenIcon = Utils.castView(view, R.id.listenIcon, "field 'listenIcon'", ImageView.class);
    listenIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleTTSIconClicks();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_audio_text, "field 'playAudioText' and method 'handleTTSIconClicks'");
    target.playAudioText = Utils.castView(view, R.id.play_audio_text, "field 'playAudioText'", TextView.class);
    playAudioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleTTSIconClicks();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp_icon, "field 'whatsappIcon' and method 'whatsAppIconClick'");
    target.whatsappIcon = Utils.castView(view, R.id.whatsapp_icon, "field 'whatsappIcon'", ImageView.class);
    whatsappIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whatsAppIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tp_icon, "field 'tpIcon' and method 'handleTPIconCLick'");
    // tp_icon is cast to ClickableImageView, not ImageView, so the layout must use that class at
    // this id or construction throws.
    target.tpIcon = Utils.castView(view, R.id.tp_icon, "field 'tpIcon'", ClickableImageView.class);
    tpIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleTPIconCLick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.leftSwipeView = Utils.findRequiredViewAsType(source, R.id.leftSwipeView, "field 'leftSwipeView'", LeftCardView.class);
    target.rightSwipeView = Utils.findRequiredViewAsType(source, R.id.rightSwipeView, "field 'rightSwipeView'", RightCardView.class);
    target.playIconAnim = Utils.findRequiredViewAsType(source, R.id.playIconAnim, "field 'playIconAnim'", ImageView.class);
    // The root layout comes from root_layout_detail_header, not from root_layout as in the error
    // variant of this item.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_detail_header, "field 'rootLayout'", ConstraintLayout.class);
    // tpIconAnimation is kept as a plain View, so any view class is accepted for that id.
    target.tpIconAnimation = Utils.findRequiredView(source, R.id.tp_icon_animation, "field 'tpIconAnimation'");
  }

  @Override
  public void unbind() {
  }
}
