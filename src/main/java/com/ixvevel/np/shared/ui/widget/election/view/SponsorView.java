/*
 * Shows a sponsor strip with a title, subtitle and logo, clickable through its container. bind
 * fills the texts and logo from SponsorData. When a link is present, it makes the container open
 * the link and then record an analytics event built from the sponsor's track id and subtitle.
 * NpBanner embeds this view and binds it with its own section name and index.
 */
package com.ixvevel.np.shared.ui.widget.election.view;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import sponsor.SponsorData;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

public class SponsorView extends ConstraintLayout {

    private TextView titleView;
    private TextView subtitleView;
    private SharedVolleyNetworkImageView logoView;
    /**
     * Click target for the whole strip; taps go to this inner container rather than to SponsorView
     * itself.
     */
    private ConstraintLayout containerView;
    private Context viewContext;


    public SponsorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view;
        viewContext = context;
        view = LayoutInflater.from(context).inflate(ResourceIds.sponsor_view, this, true);
        containerView = view.findViewById(ViewIds.sponsor_container);
        titleView = view.findViewById(ViewIds.sponsor_title);
        subtitleView = view.findViewById(ViewIds.sponsor_subtitle);
        logoView = view.findViewById(ViewIds.sponsor_logo);

    }


    private void trackEvent(String eventName, String eventLabel) {
        AnalyticsEvents.trackNamedEvent(viewContext, PublicationsManager.PubLang.fromPreferences(viewContext), eventName, "Tap", eventLabel);
        AppLog.d("ElectionWidget",
                "GA_EVENT_ELECTION : eventName - " + eventName
                        + " - eventAction - Tap - eventLabel - " + eventLabel
        );
    }

    public void bind(final SponsorData data, final String sectionName, int index) {
        if (data != null) {
            // Title and subtitle are written only as a pair; if either is empty, neither text view
            // is touched.
            if (AppUtils.isNotEmpty(data.getSubtitle()) && AppUtils.isNotEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
                subtitleView.setText(data.getSubtitle());
            }
            // The logo URL is set before the view is made visible; an empty URL hides the logo.
            if (AppUtils.isNotEmpty(data.getLogoUrl())) {
                logoView.setImageUrl(data.getLogoUrl());
                logoView.setVisibility(VISIBLE);
            } else {
                logoView.setVisibility(GONE);
            }
            if (AppUtils.isNotEmpty(data.getLink())) {
                containerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeeplinkLauncher.openDeeplink(getContext(), null, data.getLink(),
                                "", sectionName, index, "");
                        // The event name uses the subtitle text itself; for example, track id "S1"
                        // and subtitle "Powered" give "ElectionWidget-S1-Powered". The index is
                        // used as the language code for the label.
                        trackEvent("ElectionWidget-"
                                        + data.getTrackId()
                                        + "-" + data.getSubtitle(),
                                AppUtils.getLanguageNameForCode(viewContext, index));

                    }
                });

            } else {
                // Cleared so a sponsor without a link leaves the container with no tap action from
                // an earlier bind.
                containerView.setOnClickListener(null);
            }
        }
    }
}
