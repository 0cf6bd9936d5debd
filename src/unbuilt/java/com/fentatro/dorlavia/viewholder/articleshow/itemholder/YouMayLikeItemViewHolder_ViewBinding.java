/*
 * Binds an item's image, title, bottom line, parent view and two icons to its holder. The listen
 * icon forwards taps to listenClick and the WhatsApp share icon forwards them to whatsappShare,
 * each with the tapped view.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class YouMayLikeItemViewHolder_ViewBinding implements Unbinder {
  private View listenIconView;
  private View wappShareIconView;

  public YouMayLikeItemViewHolder_ViewBinding(final YouMayLikeItemViewHolder target, View source) {
    // The image is cast to ClickableImageView, so a plain ImageView in the layout at this id fails
    // the binding.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ClickableImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    View view;
    view = Utils.findRequiredView(source, R.id.listenIcon, "field 'listenIcon' and method 'listenClick'");
    target.listenIcon = Utils.castView(view, R.id.listenIcon, "field 'listenIcon'", ImageView.class);
    listenIconView = view;
    // Debounced, so a rapid repeat tap reaches listenClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.listenClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wappShareIcon, "field 'wappShareIcon' and method 'whatsappShare'");
    target.wappShareIcon = Utils.castView(view, R.id.wappShareIcon, "field 'wappShareIcon'", ImageView.class);
    wappShareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.whatsappShare(v);
      }
    });
    // The parent id is bound last and without a type check, after both listeners are set.
    target.parentView = Utils.findRequiredView(source, R.id.parent, "field 'parentView'");
  }

  @Override
  public void unbind() {
  }
}
