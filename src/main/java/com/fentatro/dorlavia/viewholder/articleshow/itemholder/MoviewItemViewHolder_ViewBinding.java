/*
 * Binds the movie text, description and separator view into the holder, and nulls all three on
 * unbind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class MoviewItemViewHolder_ViewBinding implements Unbinder {
  private MoviewItemViewHolder target;

  public MoviewItemViewHolder_ViewBinding(MoviewItemViewHolder target, View source) {
    this.target = target;

    target.movieText = Utils.findRequiredViewAsType(source, R.id.movieText, "field 'movieText'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // Only presence is checked for separatorView, not its class.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    MoviewItemViewHolder target = this.target;
    // A repeat unbind throws here instead of silently clearing a holder it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieText = null;
    target.description = null;
    target.separatorView = null;
  }
}
