/*
 * Binds the vertical photo-show screen on top of the parent binding. It stores a RecyclerView, the
 * publisher strip found at fav_strip, the error container and the bottom ad in the screen, and the
 * retry view forwards debounced taps to retryClicked.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.viewbinder.R;

public final class PhotoShowScreen_ViewBinding extends BaseScreen_ViewBinding {
  private View retryView;

  public PhotoShowScreen_ViewBinding(final PhotoShowScreen target, View source) {
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The publisherStrip field reads the fav_strip id, so if either name is changed the other must
    // be kept in step.
    target.publisherStrip = Utils.findRequiredViewAsType(source, R.id.fav_strip, "field 'publisherStrip'", LinearLayout.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.errorContainer, "field 'errorContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retryClicked'");
    target.retry = view;
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryClicked(clickedView);
      }
    });
    // bottomAd is bound after the retry listener is set, so if bottom_ad is missing the
    // constructor throws with retry already wired.
    target.bottomAd = Utils.findRequiredViewAsType(source, R.id.bottom_ad, "field 'bottomAd'", LinearLayout.class);
  }
}
