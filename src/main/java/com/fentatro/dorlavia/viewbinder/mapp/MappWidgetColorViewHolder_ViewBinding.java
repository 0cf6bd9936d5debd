/*
 * Assigns a MappWidgetColorViewHolder's image, text and layout views from an item view. Every
 * lookup is required, so a missing id, or a view of the wrong type for the two typed fields,
 * throws during construction.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class MappWidgetColorViewHolder_ViewBinding implements Unbinder {
  public MappWidgetColorViewHolder_ViewBinding(MappWidgetColorViewHolder target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ClickableImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
  }
}
