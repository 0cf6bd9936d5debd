/*
 * Binds the image, text and layout views of a MappWidgetImageViewHolder from its item view, using
 * the same three ids as the color holder. Each required lookup throws if its id is absent or, for
 * the typed two, if the view type differs.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.widget.ClickableImageView;

public class MappWidgetImageViewHolder_ViewBinding implements Unbinder {
  public MappWidgetImageViewHolder_ViewBinding(MappWidgetImageViewHolder target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ClickableImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind() {
  }
}
