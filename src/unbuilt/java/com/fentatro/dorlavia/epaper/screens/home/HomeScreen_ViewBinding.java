package com.fentatro.dorlavia.epaper.screens.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.tabs.TabLayout;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;

/**
 * Binds HomeScreen's fields from the inflated home_screen layout. Every id used here must exist in
 * that layout.
 */
public class HomeScreen_ViewBinding extends BaseScreen_ViewBinding {
    private View backButtonView;

    public HomeScreen_ViewBinding(final HomeScreen target, View source) {
        super(target, source);

        target.toolbarTitleView = c_2.d(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TextView.class);
        // The back button view is looked up once and serves both as the field and as the click
        // target. A click calls onBackButtonPressed.
        View view = c_2.c(source, R.id.toolbar_back_button, "field 'toolbarBackButton' and method 'onBackButtonPressed'");
        target.toolbarBackButton = c_2.a(view, R.id.toolbar_back_button, "field 'toolbarBackButton'", ImageView.class);
        backButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onBackButtonPressed();
            }
        });
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = c_2.d(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = c_2.d(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.retryButton = c_2.d(source, R.id.retryButton, "field 'retryButton'", Button.class);
        // The retry and loader containers are bound as plain Views, with no cast to a widget type.
        target.retryView = c_2.c(source, R.id.retry_container, "field 'retryView'");
        target.loaderView = c_2.c(source, R.id.loader_container, "field 'loaderView'");
        target.btfView = c_2.d(source, R.id.fl_bottomAdView, "field 'btfView'", BottomAdView.class);
    }
}
