/*
 * Binds four views of the error header into the holder. Only image is typed; the other three are
 * plain Views. No listeners are set, so unbind just nulls the fields.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class HeaderErrorItemViewHolder_ViewBinding implements Unbinder {
  private HeaderErrorItemViewHolder target;

  public HeaderErrorItemViewHolder_ViewBinding(HeaderErrorItemViewHolder target, View source) {
    this.target = target;

    // Must be an ImageView, or the cast throws IllegalStateException.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    target.playIcon = Utils.findRequiredView(source, R.id.playIcon, "field 'playIcon'");
    // The information id is taken as a plain View here, whatever class the layout uses.
    target.information = Utils.findRequiredView(source, R.id.information, "field 'information'");
  }

  @Override
  public void unbind() {
    HeaderErrorItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.gradientView = null;
    target.playIcon = null;
    target.information = null;
  }
}
