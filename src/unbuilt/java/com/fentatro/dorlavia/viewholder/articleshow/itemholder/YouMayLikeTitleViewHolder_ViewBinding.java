/*
 * Binds the single TextView with id text to the holder's text field; it has no listener, unlike
 * TextItemViewHolder, which uses the same id.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class YouMayLikeTitleViewHolder_ViewBinding implements Unbinder {
  public YouMayLikeTitleViewHolder_ViewBinding(YouMayLikeTitleViewHolder target, View source) {
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
