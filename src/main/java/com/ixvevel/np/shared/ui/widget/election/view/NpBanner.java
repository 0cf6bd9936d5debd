/*
 * Shows a promotional banner: a card holding a network image, an optional sponsor strip, and a tap
 * on the image that opens a deep link. bind reads a BannerData, configures the image, and
 * delegates the sponsor part to SponsorView.bind with the same section name and index. It then
 * wires the click, and trackEvent reports taps under a fixed event name and action.
 */
package com.ixvevel.np.shared.ui.widget.election.view;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import sponsor.BannerData;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

public class NpBanner extends ConstraintLayout {

    private CardView cardView;
    private SharedVolleyNetworkImageView imageView;
    private SponsorView sponsorView;
    private Context viewContext;

    public NpBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view;
        viewContext = context;
        view = LayoutInflater.from(context).inflate(ResourceIds.np_banner, this, true);
        cardView = view.findViewById(ViewIds.banner_card);
        // The image is looked up inside the card rather than in the whole inflated layout.
        imageView = cardView.findViewById(ViewIds.banner_image);
        sponsorView = view.findViewById(ViewIds.banner_sponsor);
    }


    private void trackEvent(String eventLabel) {
        AnalyticsEvents.trackNamedEvent(viewContext,
                PublicationsManager.PubLang.fromPreferences(viewContext),
                "EventpromoBanner", "BannerTap", eventLabel);
        AppLog.d("ElectionWidget",
                "GA_EVENT_ELECTION : eventName - EventpromoBanner - eventAction - BannerTap - eventLabel - "
                        + eventLabel
        );
    }

    public void bind(final BannerData data, String sectionName, int index) {
        if (data != null) {
            if (AppUtils.isNotEmpty(data.getImageUrl())) {
                // The card is made visible here but never hidden, so an empty image URL hides only
                // the image and leaves the card as it was.
                cardView.setVisibility(VISIBLE);
                imageView.setVisibility(VISIBLE);
                imageView.setRatio(0.2f);
                imageView.setDefaultImage(DrawableIds.banner_placeholder);
                imageView.setImageUrl(data.getImageUrl());
            } else {
                imageView.setVisibility(GONE);
            }

            // Without a sponsor, the sponsor view keeps whatever visibility it already had.
            if (data.getSponsor() != null) {
                sponsorView.setVisibility(VISIBLE);
                sponsorView.bind(data.getSponsor(), sectionName, index);
            }

            if (AppUtils.isNotEmpty(data.getLink())) {
                // This handler records the event, labelled with the banner's track title, before
                // opening the link.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        trackEvent(data.getTrackTitle());
                        DeeplinkLauncher.openDeeplink(getContext(), null, data.getLink(),
                                "", sectionName, index, "");
                    }
                });
            } else {
                // Cleared so a banner without a link does not keep a tap target from an earlier
                // bind.
                imageView.setOnClickListener(null);
            }
        }
    }
}
