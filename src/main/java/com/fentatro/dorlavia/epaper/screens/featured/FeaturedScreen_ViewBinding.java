/*
 * Binds FeaturedScreen's list, retry and loader views from the inflated source after the base
 * binding has run. Each lookup fails with a message naming the field if its id is missing, and the
 * list lookup also checks that the view is a RecyclerView.
 */
package com.fentatro.dorlavia.epaper.screens.featured;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;

public class FeaturedScreen_ViewBinding extends BaseScreen_ViewBinding {
  public FeaturedScreen_ViewBinding(FeaturedScreen target, View source) {
    super(target, source);

    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_featured_epapers, "field 'recyclerView'", RecyclerView.class);
    target.retryView = Utils.findRequiredView(source, R.id.retry_container, "field 'retryView'");
    target.loaderView = Utils.findRequiredView(source, R.id.loader_container, "field 'loaderView'");
  }
}
