/*
 * Looks up the header row's title TextView by id in the source view and assigns it to the holder's
 * field; unbind does nothing, so that reference stays set.
 */
package com.fentatro.dorlavia.epaper.screens.featured.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class FeaturedListHeaderVH_ViewBinding implements Unbinder {
  public FeaturedListHeaderVH_ViewBinding(FeaturedListHeaderVH target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
