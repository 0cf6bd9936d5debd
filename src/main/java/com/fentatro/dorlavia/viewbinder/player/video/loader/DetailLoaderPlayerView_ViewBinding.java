/*
 * Binds the loader and retryView of a DetailLoaderPlayerView. Unlike the base screen binding,
 * retryView is required here, so a layout without it throws at construction.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.view.RetryView;
import com.fentatro.dorlavia.viewbinder.R;

public class DetailLoaderPlayerView_ViewBinding implements Unbinder {
  public DetailLoaderPlayerView_ViewBinding(DetailLoaderPlayerView target, View source) {
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retryView, "field 'retryView'", RetryView.class);
  }

  @Override
  public void unbind() {
  }
}
