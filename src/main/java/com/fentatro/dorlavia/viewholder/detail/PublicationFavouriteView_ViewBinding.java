/*
 * Connects PublicationFavouriteView to its layout. Three display views are looked up and typed.
 * favouriteText is stored as a TextView and is also wired so that taps reach the view's
 * favTextClick method together with the tapped view.
 */
package com.fentatro.dorlavia.viewholder.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public final class PublicationFavouriteView_ViewBinding implements Unbinder {
  private View favouriteTextView;

  public PublicationFavouriteView_ViewBinding(final PublicationFavouriteView target, View source) {
    target.pubName = Utils.findRequiredViewAsType(source, R.id.pubName, "field 'pubName'", TextView.class);
    target.pubIcon = Utils.findRequiredViewAsType(source, R.id.pubIcon, "field 'pubIcon'", ClickableImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    View view;
    // The view is found once and then reused for the field, the stored reference and the listener.
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.favouriteText, "field 'favouriteText' and method 'favTextClick'");
    target.favouriteText = Utils.castView(view, R.id.favouriteText, "field 'favouriteText'", TextView.class);
    favouriteTextView = view;
    // The debouncing listener drops a repeat tap that arrives before its posted reset runs, so a
    // quick double tap calls favTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.favTextClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
