/*
 * Assigns the header's three views from the inflated layout, throwing when any id is missing or of
 * the wrong type.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;

public class PaperBoyListHeaderVH_ViewBinding implements Unbinder {

  public PaperBoyListHeaderVH_ViewBinding(PaperBoyListHeaderVH target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.paperboyTitle = Utils.findRequiredViewAsType(source, R.id.paperboy_title, "field 'paperboyTitle'", TextView.class);
    target.paperboyLogo = Utils.findRequiredViewAsType(source, R.id.paperboy_logo, "field 'paperboyLogo'", ThumbImageView.class);
  }

  /**
   * No click handlers were set, so there is nothing to clear.
   */
  @Override
  public void unbind() {
  }
}
