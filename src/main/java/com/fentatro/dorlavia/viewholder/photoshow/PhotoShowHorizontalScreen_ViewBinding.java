/*
 * Binds the horizontal photo-show screen. The parent binding runs first with the same target and
 * source. This class then sets the pager, the bottom ad container and the error container, and
 * wires the retry view so that taps call retryClicked with that view.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.viewbinder.R;

public final class PhotoShowHorizontalScreen_ViewBinding extends BaseScreen_ViewBinding {
  private View retryView;

  public PhotoShowHorizontalScreen_ViewBinding(final PhotoShowHorizontalScreen target, View source) {
    // Java requires the parent constructor to run first, so the base binding's work is done before
    // this class adds its own fields.
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.bottomAd = Utils.findRequiredViewAsType(source, R.id.bottom_ad, "field 'bottomAd'", LinearLayout.class);
    target.errorContainer = Utils.findRequiredView(source, R.id.errorContainer, "field 'errorContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retryClicked'");
    // retry is kept untyped, so any View at that id is accepted.
    target.retry = view;
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryClicked(clickedView);
      }
    });
  }
}
