/*
 * Binds the holder's single text field to the required TextView with id text, and clears it again
 * on unbind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class AroundTheWebIBottomViewHolder_ViewBinding implements Unbinder {
  private AroundTheWebIBottomViewHolder target;

  public AroundTheWebIBottomViewHolder_ViewBinding(AroundTheWebIBottomViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    AroundTheWebIBottomViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
