/*
 * Sets the holder's title and subtitle TextViews from the source view by id during construction. A
 * missing view, or one that is not a TextView, stops binding.
 */
package com.fentatro.dorlavia.viewholder.photoshow.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public final class PhotoShowTitleVerticalItemViewHolder_ViewBinding implements Unbinder {


  public PhotoShowTitleVerticalItemViewHolder_ViewBinding(PhotoShowTitleVerticalItemViewHolder target, View source) {

    // The quoted field name only appears in the error message thrown on failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
