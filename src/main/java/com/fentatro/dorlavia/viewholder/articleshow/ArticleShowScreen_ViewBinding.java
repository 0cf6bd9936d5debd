/*
 * Looks up the article screen's views in the source hierarchy by resource id, stores them into
 * fields of ArticleShowScreen, and attaches click listeners that forward to the screen's handler
 * methods. The superclass constructor runs first, so whatever it binds is in place before these
 * lookups start. Every lookup is required. A missing id or a view of the wrong class throws
 * IllegalStateException, the quoted description names the field or method in the message, and
 * binding stops at that point. Six views get listeners, and this binding also keeps its own
 * reference to each of them.
 */
package com.fentatro.dorlavia.viewholder.articleshow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class ArticleShowScreen_ViewBinding extends BaseScreen_ViewBinding {
  /**
   * Each of these six fields holds the exact view a listener was installed on. For the cross icon
   * this is the only reference, since the target gets no field for it.
   */
  private View bottomStripView;

  private View listenIconView;

  private View playAudioTextView;

  private View whatsappIconView;

  private View tpIconView;

  private View crossIconView;

  public ArticleShowScreen_ViewBinding(final ArticleShowScreen target, View source) {
    super(target, source);

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topStrip = Utils.findRequiredViewAsType(source, R.id.top_strip, "field 'topStrip'", ViewGroup.class);
    // The view is found once as a plain View and then cast, so one instance serves both the typed
    // field and the listener. The description names both uses so that a missing id reports each of
    // them.
    view = Utils.findRequiredView(source, R.id.bottom_strip, "field 'bottomStrip' and method 'bottomStripCLick'");
    target.bottomStrip = Utils.castView(view, R.id.bottom_strip, "field 'bottomStrip'", ViewGroup.class);
    bottomStripView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap reaches bottomStripCLick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomStripCLick(v);
      }
    });
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIconAnim, "field 'playIcon'", ImageView.class);
    // The listen icon and the play audio text below both call ttsPlayPauseIconClick. Either view
    // reaches the same handler, with the tapped view passed as v.
    view = Utils.findRequiredView(source, R.id.listenIcon, "field 'listenIcon' and method 'ttsPlayPauseIconClick'");
    target.listenIcon = Utils.castView(view, R.id.listenIcon, "field 'listenIcon'", ImageView.class);
    listenIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsPlayPauseIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_audio_text, "field 'playAudioText' and method 'ttsPlayPauseIconClick'");
    target.playAudioText = Utils.castView(view, R.id.play_audio_text, "field 'playAudioText'", TextView.class);
    playAudioTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ttsPlayPauseIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp_icon, "field 'whatsappIcon' and method 'whatsAppIconClick'");
    target.whatsappIcon = Utils.castView(view, R.id.whatsapp_icon, "field 'whatsappIcon'", ImageView.class);
    whatsappIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whatsAppIconClick(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nextArticleHint = Utils.findRequiredViewAsType(source, R.id.playNext, "field 'nextArticleHint'", TextView.class);
    // R.id.image is stored under bottomStripImage and must be a ClickableImageView, or the cast
    // throws.
    target.bottomStripImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'bottomStripImage'", ClickableImageView.class);
    view = Utils.findRequiredView(source, R.id.tp_icon, "field 'tpIcon' and method 'tpIconClick'");
    target.tpIcon = Utils.castView(view, R.id.tp_icon, "field 'tpIcon'", ClickableImageView.class);
    tpIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tpIconClick(v);
      }
    });
    // Kept as a plain View, so any view class is accepted for this id.
    target.tpIconAnimation = Utils.findRequiredView(source, R.id.tp_icon_animation, "field 'tpIconAnimation'");
    // Only a listener is bound here. The target receives no field for the cross icon.
    view = Utils.findRequiredView(source, R.id.crossIcon, "method 'crossIconClick'");
    crossIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.crossIconClick(v);
      }
    });
  }
}
