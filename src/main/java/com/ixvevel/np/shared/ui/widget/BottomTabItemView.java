/*
 * One bottom-bar tab: it inflates a title and a round network icon into itself, and bind fills
 * them from a BottomTabItem and installs a click listener. A tap opens the item's deep link
 * through DeeplinkLauncher and then records a tap analytics event named after the item. bind must
 * run before any tap, because the click listener and the item that the analytics call reads are
 * both set only there.
 */
package com.ixvevel.np.shared.ui.widget;

import app.image.ImageCache;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.ResourceIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.browser.BottomTabItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import de.hdodenhof.circleimageview.CircleNetworkImageView;

public class BottomTabItemView extends ConstraintLayout {

    private BottomTabItem item;
    private TextView title;
    private CircleNetworkImageView icon;
    /**
     * Image cache taken from a loader built by the app component's network factory; initViews runs
     * only from the constructor, so each view builds its own.
     */
    private ImageCache imageLoader;

    public BottomTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        if ((imageLoader == null)) {
            imageLoader = AppComponentManager.getInstance(getContext()).getSettings().getNetworkFactory().createMainLoader("bottom-bar-image").getImageCache();
        }
        // Inflated with attachToRoot true, so the returned view is this layout itself and both
        // lookups search its new children.
        View view = LayoutInflater.from(context).inflate(ResourceIds.bottom_tab_item_view, this, true);
        title = view.findViewById(ViewIds.tv_tab_title);
        icon = view.findViewById(ViewIds.iv_tab_icon);
    }

    private void sendTapAnalytics() {
        // Reads item, so it works only after bind; the event name is "Tap-Browser-" followed by
        // the item's name.
        AnalyticsEvents.trackSnackbar(getContext(), PublicationsManager.PubLang.fromPreferences(getContext()),
                "Tap-Browser-" + item.getName(),
                AppUtils.getCurrentLanguageName(getContext()));
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * The title parameter is never shown on screen; it is passed on as the deep-link source, while
     * the visible text comes from item.getTitle().
     */
    public void bind(BottomTabItem item, String title, int position) {
        this.item = item;
        this.title.setText(item.getTitle());
        // A null or empty color falls back to white; a non-empty string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(item.getTextColor()))
            this.title.setTextColor(Color.parseColor(item.getTextColor()));
        else this.title.setTextColor(Color.parseColor("#FFFFFF"));

        setDeepLinkClick(item.getDeepLink(), title, position);
        icon.setSkipTransition(true);
        icon.setDefaultImageResId(DrawableIds.ic_bottom_tab_placeholder);
        icon.setImageUrl(item.getIconUrl(), imageLoader);
    }

    public void setDeepLinkClick(final String deepLink, final String source, final int position) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeeplinkLauncher.openDeeplink(getContext(), null, deepLink, "", source, position, "");
                trackItemTap(BottomTabItemView.this);

            }
        });
    }

    static void trackItemTap(BottomTabItemView bottomTabItemView) {
        bottomTabItemView.sendTapAnalytics();
    }
}
