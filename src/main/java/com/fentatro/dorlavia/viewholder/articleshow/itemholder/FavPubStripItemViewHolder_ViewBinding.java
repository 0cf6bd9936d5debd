/*
 * Binds the publisher strip's name, icon, time and favourite text into the holder, and routes taps
 * on the favourite text to favTextClick. unbind nulls the four fields, then removes the listener
 * and drops the kept view, undoing everything the constructor set up.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class FavPubStripItemViewHolder_ViewBinding implements Unbinder {
  private FavPubStripItemViewHolder target;

  /**
   * The view the listener was set on, kept so that unbind can detach it.
   */
  private View favouriteTextView;

  public FavPubStripItemViewHolder_ViewBinding(final FavPubStripItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.pubName = Utils.findRequiredViewAsType(source, R.id.pubName, "field 'pubName'", TextView.class);
    target.pubIcon = Utils.findRequiredViewAsType(source, R.id.pubIcon, "field 'pubIcon'", ClickableImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favouriteText, "field 'favouriteText' and method 'favTextClick'");
    target.favouriteText = Utils.castView(view, R.id.favouriteText, "field 'favouriteText'", TextView.class);
    favouriteTextView = view;
    // Debounced, so rapid repeat taps reach favTextClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favTextClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FavPubStripItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pubName = null;
    target.pubIcon = null;
    target.timeText = null;
    target.favouriteText = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // holder reachable through the view.
    favouriteTextView.setOnClickListener(null);
    favouriteTextView = null;
  }
}
