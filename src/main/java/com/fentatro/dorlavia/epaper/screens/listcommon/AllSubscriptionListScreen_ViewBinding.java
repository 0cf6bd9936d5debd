/*
 * Looks up AllSubscriptionListScreen's views by id and assigns them to its fields, then sends
 * debounced back button clicks to onBackClick. Each required lookup throws, naming the quoted
 * field, when the view is absent or has another type.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.base.BaseScreen_ViewBinding;
import com.fentatro.dorlavia.epaper.screens.widgets.ads.BottomAdView;

public class AllSubscriptionListScreen_ViewBinding extends BaseScreen_ViewBinding {
    /**
     * Keeps the back button view that carries the click listener.
     */
    private View backButtonView;

    public AllSubscriptionListScreen_ViewBinding(final AllSubscriptionListScreen target, View source) {
        super(target, source);

        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TextView.class);
        // A single lookup feeds both the field and the click listener, and the description names
        // both.
        View view = Utils.findRequiredView(source, R.id.toolbar_back_button, "field 'toolbarBackButton' and method 'onBackClick'");
        target.toolbarBackButton = Utils.castView(view, R.id.toolbar_back_button, "field 'toolbarBackButton'", ImageView.class);
        backButtonView = view;
        // The debouncing listener suppresses a rapid repeat tap, so onBackClick runs once for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The list view must be a RecyclerView, and the ad container is bound under the field name
        // btfAdContainer.
        target.rvAllSubscription = Utils.findRequiredViewAsType(source, R.id.rv_all_subscription, "field 'rvAllSubscription'", RecyclerView.class);
        target.retryView = Utils.findRequiredView(source, R.id.retry_container, "field 'retryView'");
        target.loaderView = Utils.findRequiredView(source, R.id.loader_container, "field 'loaderView'");
        target.btfAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottomAdView, "field 'btfAdContainer'", BottomAdView.class);
    }
}
