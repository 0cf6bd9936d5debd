/*
 * Binds the holder's webView to the WebView with id web_view and clears that reference on unbind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class FaceBookItemViewHolder_ViewBinding implements Unbinder {
  private FaceBookItemViewHolder target;

  public FaceBookItemViewHolder_ViewBinding(FaceBookItemViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if web_view is absent or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    FaceBookItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
