/*
 * Shows one candidate card: title, subtitle, a count, an optional network image, a colored rounded
 * background, and a tap target that opens the candidate's deep link. bind copies each non-empty
 * model field into the child views found in initViews. A tap both launches the link and reports an
 * analytics event through trackEvent, which also writes the same values to the debug log.
 */
package com.ixvevel.np.shared.ui.widget.election.view;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentatro.dorlavia.log.AppLog;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import sponsor.CandidateModel;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.ImageHelper;

public class ElectionItemView extends ConstraintLayout {
    private TextView titleView;
    private TextView subtitleView;
    private TextView countView;
    private SharedVolleyNetworkImageView imageView;
    private View backgroundView;
    /**
     * Context the view was constructed with, used for analytics and the language-name lookup.
     */
    private Context viewContext;


    public ElectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view;
        viewContext = context;
        // Inflates into this view with attachToRoot true, so the lookups below search this view's
        // own hierarchy.
        view = LayoutInflater.from(context).inflate(ResourceIds.election_item_view, this, true);
        titleView = view.findViewById(ViewIds.election_item_title);
        subtitleView = view.findViewById(ViewIds.election_item_subtitle);
        countView = view.findViewById(ViewIds.election_item_count);
        backgroundView = view.findViewById(ViewIds.election_item_background);
        imageView = view.findViewById(ViewIds.election_item_image);
    }


    private void trackEvent(String eventName, String eventLabel) {
        // Every event from this view uses the action "Tap" and the publication language currently
        // stored in preferences.
        AnalyticsEvents.trackNamedEvent(viewContext, PublicationsManager.PubLang.fromPreferences(viewContext), eventName, "Tap", eventLabel);
        AppLog.d("ElectionWidget",
                "GA_EVENT_ELECTION : eventName - " + eventName
                        + " - eventAction - Tap - eventLabel - " + eventLabel
        );
    }

    /**
     * A null model leaves the views untouched. Text fields are only overwritten when the new value
     * is non-empty, so an empty title keeps whatever text the view already shows. The index is
     * passed on as the deep link's index and is also used as the language code for the event
     * label.
     */
    public void bind(final CandidateModel model, final String sectionName, int index) {

        if (model != null) {
            if (AppUtils.isNotEmpty(model.getTitle())) {
                titleView.setText(model.getTitle());
            }

            if (AppUtils.isNotEmpty(model.getSubtitle())) {
                subtitleView.setText(model.getSubtitle());

            }
            if (AppUtils.isNotEmpty(model.getCount())) {
                // A count of "42" is shown as "/42".
                countView.setText(String.format("/%s", model.getCount()));

            }
            if (AppUtils.isNotEmpty(model.getImageUrl())) {
                // the view may be recycled from an item that had no image
                imageView.setVisibility(VISIBLE);
                imageView.setImageUrl(model.getImageUrl());
            } else {
                imageView.setVisibility(GONE);
            }

            if (AppUtils.isNotEmpty(model.getBackgroundColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a malformed background color makes the bind fail.
                backgroundView.setBackground(ImageHelper.createRoundedDrawable(
                        Color.parseColor(model.getBackgroundColor()),
                        0,
                        0, 2, 2));
            }

            // The listener is cleared when there is no link, so a reused view does not open the
            // previous candidate's link.
            if (AppUtils.isNotEmpty(model.getLink())) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeeplinkLauncher.openDeeplink(getContext(), null, model.getLink(),
                                "", sectionName, index, "");
                        // The event name is built from the candidate id; for example, id 12 gives
                        // "ElectionWidget-12-votetally". It is sent after the link is launched.
                        trackEvent("ElectionWidget-"
                                        + model.getCandidateId() + "-votetally",
                                AppUtils.getLanguageNameForCode(viewContext, index));

                    }
                });
            } else {
                setOnClickListener(null);
            }
        }
    }
}
