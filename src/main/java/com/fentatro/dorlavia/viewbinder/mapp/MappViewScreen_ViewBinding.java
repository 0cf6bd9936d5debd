/*
 * Wires a MappViewScreen to its layout. After the base constructor sets retryView, it assigns the
 * banner, cross button, title, subtitle and list views. Taps on the cross button go to the
 * screen's crossIconClick handler, and taps on the container go to its onclickSpace handler.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class MappViewScreen_ViewBinding extends BaseScreen_ViewBinding {
  private View crossButton;

  private View containerView;

  public MappViewScreen_ViewBinding(MappViewScreen target, View source) {
    super(target, source);

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'bannerView'", ClickableImageView.class);
    View view;
    // The required lookup throws if the id is absent, and the message names both the field and the
    // handler. A layout without this button therefore fails while binding rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.btn_cross, "field 'buttonCross' and method 'crossIconClick'");
    target.buttonCross = view;
    crossButton = view;
    // The debouncing listener drops a click that arrives before it re-arms itself through a posted
    // callback, so a fast double tap calls crossIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crossIconClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mappRv, "field 'recyclerView'", RecyclerView.class);
    // The container is bound only to get its click handler. No screen field receives it.
    view = Utils.findRequiredView(source, R.id.container, "method 'onclickSpace'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSpace(p0);
      }
    });
  }

}
