package com.fentatro.dorlavia.epaper.screens.featured;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.c_2;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;

public class FeaturedScreen_ViewBinding extends BaseScreen_ViewBinding {
  public FeaturedScreen_ViewBinding(FeaturedScreen target, View source) {
    super(target, source);

    target.recyclerView =
        c_2.d(source, R.id.rv_featured_epapers, "field 'recyclerView'", RecyclerView.class);
    target.retryView = c_2.c(source, R.id.retry_container, "field 'retryView'");
    target.loaderView = c_2.c(source, R.id.loader_container, "field 'loaderView'");
  }
}
