/*
 * Gives an HtmlPlayerView its webView from the htmlPlayer id. Construction fails with an exception
 * if that view is missing or is not a WebView.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class HtmlPlayerView_ViewBinding implements Unbinder {
  public HtmlPlayerView_ViewBinding(HtmlPlayerView target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.htmlPlayer, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
