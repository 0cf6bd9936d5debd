/*
 * Wires PaperBoyEditionTabItemVH to its layout. One lookup of edition_tab both fills the text
 * field and receives the click listener that calls onEditionTabClicked.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class PaperBoyEditionTabItemVH_ViewBinding implements Unbinder {
  private View editionTabView;

  public PaperBoyEditionTabItemVH_ViewBinding(final PaperBoyEditionTabItemVH target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.edition_tab, "field 'editionTab' and method 'onEditionTabClicked'");
    target.editionTab = Utils.castView(view, R.id.edition_tab, "field 'editionTab'", TextView.class);
    // Kept so unbind can detach the listener from this same view.
    editionTabView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditionTabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    editionTabView.setOnClickListener(null);
    editionTabView = null;
  }
}
