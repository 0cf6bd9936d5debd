/*
 * Wires MySubscriptionItemVH to its layout. Each display field of the holder is filled from a
 * required view with the matching id, cast to its type, and two other views get debouncing click
 * listeners. Taps on the main layout container call openDetail, and taps on the subscription
 * background call openUnsubDialog. unbind clears the fields and removes both listeners.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;

public class MySubscriptionItemVH_ViewBinding implements Unbinder {
    private MySubscriptionItemVH target;

    /**
     * These clickable views are kept only so unbind can remove their listeners; they are not
     * fields of the holder.
     */
    private View mainLayoutContainerView;
    private View subscriptionBackgroundView;

    public MySubscriptionItemVH_ViewBinding(final MySubscriptionItemVH target, View source) {
        this.target = target;

        target.readIcon = Utils.findRequiredViewAsType(source, R.id.read_icon, "field 'readIcon'", TextView.class);
        target.epaperIcon = Utils.findRequiredViewAsType(source, R.id.epaper_icon, "field 'epaperIcon'",
                ThumbImageView.class);
        target.epaperMainEdition = Utils.findRequiredViewAsType(source, R.id.epaper_main_edition, "field 'epaperMainEdition'",
                TextView.class);
        target.epaperSubEdition = Utils.findRequiredViewAsType(source, R.id.epaper_sub_edition, "field 'epaperSubEdition'",
                TextView.class);
        target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", TextView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.sub_item_card,
                "field 'mainLayout'", CardView.class);
        // The tap target for opening is main_layout_container, which is a different view from the
        // sub_item_card bound to mainLayout above.
        View view = Utils.findRequiredView(source, R.id.main_layout_container, "method 'openDetail'");
        mainLayoutContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDetail();
            }
        });
        // The local view is reused; its previous value is already saved in
        // mainLayoutContainerView.
        view = Utils.findRequiredView(source, R.id.subscription_background, "method 'openUnsubDialog'");
        subscriptionBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openUnsubDialog();
            }
        });
    }

    @Override
    public void unbind() {
        MySubscriptionItemVH target = this.target;
        // Checking and clearing target makes repeated unbind calls do nothing, so the listener
        // fields are not read after being set to null.
        if (target != null) {
            this.target = null;

            target.readIcon = null;
            target.epaperIcon = null;
            target.epaperMainEdition = null;
            target.epaperSubEdition = null;
            target.subscribe = null;
            target.mainLayout = null;

            mainLayoutContainerView.setOnClickListener(null);
            mainLayoutContainerView = null;
            subscriptionBackgroundView.setOnClickListener(null);
            subscriptionBackgroundView = null;
        }
    }
}
