/*
 * Looks up four views of the header shimmer holder in its source view and assigns them to the
 * holder's fields while the binding is being constructed. Three are checked to be ImageView, and
 * gradientView is kept as a plain View.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class ShimmerHeaderViewHolder_ViewBinding implements Unbinder {
  public ShimmerHeaderViewHolder_ViewBinding(ShimmerHeaderViewHolder target, View source) {
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.placeholderImage = Utils.findRequiredViewAsType(source, R.id.placeholderImage, "field 'placeholderImage'", ImageView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.expandIcon, "field 'expandIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
