/*
 * Binds BaseScreen: it looks up the required retryButton view and forwards its debounced clicks to
 * onRetryClick; unbind only drops the stored view reference.
 */
package com.fentatro.dorlavia.epaper.screens.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class BaseScreen_ViewBinding implements Unbinder {
  private View view;

  public BaseScreen_ViewBinding(final BaseScreen target, View source) {
    // A missing retryButton makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.retryButton, "method 'onRetryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    view = null;
  }
}
