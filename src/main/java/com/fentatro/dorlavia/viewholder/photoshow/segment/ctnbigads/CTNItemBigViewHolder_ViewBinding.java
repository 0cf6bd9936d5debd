/*
 * Binds the big ad item holder. The shimmer placeholder and the ad response container are stored
 * first. backIcon is then cast to ImageView and wired so taps call backClicked, and title is bound
 * last.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public final class CTNItemBigViewHolder_ViewBinding implements Unbinder {
  private View backIconView;

  public CTNItemBigViewHolder_ViewBinding(final CTNItemBigViewHolder target, View source) {
    target.shimmerCtnAd = Utils.findRequiredViewAsType(source, R.id.shimmerCtnAd, "field 'shimmerCtnAd'", ShimmerFrameLayout.class);
    target.adResponseView = Utils.findRequiredViewAsType(source, R.id.adResponseView, "field 'adResponseView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon' and method 'backClicked'");
    // castView checks the type of the view that was already found, so one lookup serves both the
    // field and the listener.
    target.backIcon = Utils.castView(view, R.id.backIcon, "field 'backIcon'", ImageView.class);
    backIconView = view;
    // Because the listener debounces, a quick double tap on the back icon calls backClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
