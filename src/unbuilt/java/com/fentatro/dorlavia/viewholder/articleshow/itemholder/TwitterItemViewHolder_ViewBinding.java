/*
 * Binds the outer container and the tweets list, both LinearLayouts, from an item's root view to
 * its holder; construction throws if either id is absent or holds another class.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.viewbinder.R;

public class TwitterItemViewHolder_ViewBinding implements Unbinder {
  public TwitterItemViewHolder_ViewBinding(TwitterItemViewHolder target, View source) {
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tweets = Utils.findRequiredViewAsType(source, R.id.tweets, "field 'tweets'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
