/*
 * Looks up each view field of EpaperWebViewScreen in the inflated source after the base binding
 * has run. A missing id makes the lookup fail with a message naming the field, and the typed
 * lookups also check the view's class.
 */
package com.fentatro.dorlavia.epaper.screens.detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;

import pl.droidsonroids.gif.GifTextView;

public class EpaperWebViewScreen_ViewBinding extends BaseScreen_ViewBinding {
  public EpaperWebViewScreen_ViewBinding(EpaperWebViewScreen target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.retryView = Utils.findRequiredView(source, R.id.retry_container, "field 'retryView'");
    target.loaderView = Utils.findRequiredView(source, R.id.loader_container, "field 'loaderView'");
    target.gifTextView = Utils.findRequiredViewAsType(source, R.id.pinchZoomGif, "field 'gifTextView'", GifTextView.class);
    target.dimView = Utils.findRequiredView(source, R.id.dim_view, "field 'dimView'");
  }

}
