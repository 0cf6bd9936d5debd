/*
 * Looks up the three views that PaperboyScreen declares with @BindView and assigns them to its
 * fields, after the base binding handles the inherited ones.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.epaper.screens.widgets.EPIntermediateProgressBar;

public class PaperboyScreen_ViewBinding extends BaseScreen_ViewBinding {
  public PaperboyScreen_ViewBinding(PaperboyScreen target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a broken
    // layout id fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_all_epapers, "field 'recyclerView'", RecyclerView.class);
    target.retryView = Utils.findRequiredViewAsType(source, R.id.retry_container, "field 'retryView'", ConstraintLayout.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.loader_container, "field 'loaderView'", EPIntermediateProgressBar.class);
  }
}
