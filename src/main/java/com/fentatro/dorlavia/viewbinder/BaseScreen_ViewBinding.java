/*
 * Binds a BaseScreen's retryView, and leaves it null when the layout lacks that id. Screen
 * bindings that extend this class run this constructor first and then bind their own views.
 */
package com.fentatro.dorlavia.viewbinder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.RetryView;

public class BaseScreen_ViewBinding implements Unbinder {
  public BaseScreen_ViewBinding(BaseScreen target, View source) {
    target.retryView = Utils.findOptionalViewAsType(source, R.id.retryView, "field 'retryView'", RetryView.class);
  }

  @Override
  public void unbind() {
  }
}
