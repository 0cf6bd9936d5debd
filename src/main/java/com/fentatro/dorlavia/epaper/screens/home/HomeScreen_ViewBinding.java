/*
 * Fills HomeScreen's annotated fields with views found by id in the inflated layout, and routes
 * back button clicks to onBackButtonPressed. Butterknife's Utils lookups throw when a required
 * view is missing or has another type, and the quoted field name appears in the error.
 */
package com.fentatro.dorlavia.epaper.screens.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;

public class HomeScreen_ViewBinding extends BaseScreen_ViewBinding {
    /**
     * Keeps the back button view that carries the click listener.
     */
    private View backButtonView;

    public HomeScreen_ViewBinding(final HomeScreen target, View source) {
        super(target, source);

        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TextView.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both for the error message.
        View view = Utils.findRequiredView(source, R.id.toolbar_back_button, "field 'toolbarBackButton' and method 'onBackButtonPressed'");
        target.toolbarBackButton = Utils.castView(view, R.id.toolbar_back_button, "field 'toolbarBackButton'", ImageView.class);
        backButtonView = view;
        // DebouncingOnClickListener suppresses a rapid second click, so a quick double tap calls
        // onBackButtonPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonPressed();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
        // retryView and loaderView are plain Views, so these lookups need no type check.
        target.retryView = Utils.findRequiredView(source, R.id.retry_container, "field 'retryView'");
        target.loaderView = Utils.findRequiredView(source, R.id.loader_container, "field 'loaderView'");
        target.btfView = Utils.findRequiredViewAsType(source, R.id.fl_bottomAdView, "field 'btfView'", BottomAdView.class);
    }
}
