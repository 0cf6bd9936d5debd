package com.fentatro.dorlavia.epaper.screens.listcommon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.b.b_2;
import butterknife.b.c_2;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;

/**
 * Binds AllSubscriptionListScreen's fields from the all_subscription_screen layout. Every id used
 * here must exist in that layout.
 */
public class AllSubscriptionListScreen_ViewBinding extends BaseScreen_ViewBinding {
    private View backButtonView;

    public AllSubscriptionListScreen_ViewBinding(final AllSubscriptionListScreen target, View source) {
        super(target, source);

        target.toolbarTitleView = c_2.d(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TextView.class);
        // The back button view is looked up once and serves both as the field and as the click
        // target. A click calls onBackClick.
        View view = c_2.c(source, R.id.toolbar_back_button, "field 'toolbarBackButton' and method 'onBackClick'");
        target.toolbarBackButton = c_2.a(view, R.id.toolbar_back_button, "field 'toolbarBackButton'", ImageView.class);
        backButtonView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.onBackClick();
            }
        });
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvAllSubscription = c_2.d(source, R.id.rv_all_subscription, "field 'rvAllSubscription'", RecyclerView.class);
        target.retryView = c_2.c(source, R.id.retry_container, "field 'retryView'");
        target.loaderView = c_2.c(source, R.id.loader_container, "field 'loaderView'");
        // This uses the same fl_bottomAdView id as the home screen binding, so both layouts must
        // define it.
        target.btfAdContainer = c_2.d(source, R.id.fl_bottomAdView, "field 'btfAdContainer'", BottomAdView.class);
    }
}
