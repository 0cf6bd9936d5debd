/*
 * Finds the item's WebView under the given root and stores it on the holder; construction fails if
 * the web_view id is absent or is not a WebView.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class WebViewItemViewHolder_ViewBinding implements Unbinder {
  public WebViewItemViewHolder_ViewBinding(WebViewItemViewHolder target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
