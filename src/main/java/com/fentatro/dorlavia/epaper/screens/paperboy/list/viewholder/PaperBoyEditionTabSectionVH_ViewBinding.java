/*
 * Assigns the nested recycler view of PaperBoyEditionTabSectionVH from R.id.recyclerView, failing
 * at bind time if it is missing.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class PaperBoyEditionTabSectionVH_ViewBinding implements Unbinder {

  public PaperBoyEditionTabSectionVH_ViewBinding(PaperBoyEditionTabSectionVH target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * No listeners were attached, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
