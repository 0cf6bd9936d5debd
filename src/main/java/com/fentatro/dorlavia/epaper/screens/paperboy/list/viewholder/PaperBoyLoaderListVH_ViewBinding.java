/*
 * Looks up the required recyclerView in the row and assigns it to PaperBoyLoaderListVH's field,
 * throwing if it is missing or of another type; unbind is empty, so nothing is cleared.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;

public class PaperBoyLoaderListVH_ViewBinding implements Unbinder {
  public PaperBoyLoaderListVH_ViewBinding(PaperBoyLoaderListVH target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
