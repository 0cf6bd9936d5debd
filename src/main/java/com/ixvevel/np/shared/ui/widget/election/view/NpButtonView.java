/*
 * Shows one labelled button that opens a URL. bind hides the whole view when the label is empty.
 * When a URL is present, it makes the label open it through DeeplinkLauncher and then report an
 * analytics event named from the data's event title and action.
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

import sponsor.ElectionData;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

public class NpButtonView extends ConstraintLayout {

    private TextView labelView;
    private Context viewContext;

    public NpButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view;
        viewContext = context;
        view = LayoutInflater.from(context).inflate(ResourceIds.np_button_view, this, true);
        labelView = view.findViewById(ViewIds.button_label);
    }

    private void trackEvent(String eventName, String eventLabel) {
        AnalyticsEvents.trackNamedEvent(viewContext, PublicationsManager.PubLang.fromPreferences(viewContext), eventName, "Tap", eventLabel);
        AppLog.d("ElectionWidget",
                "GA_EVENT_ELECTION : eventName - " + eventName
                        + " - eventAction - Tap - eventLabel - " + eventLabel
        );
    }

    public void bind(final ElectionData data, final String sectionName, final int index) {
        if (data != null) {
            if (AppUtils.isNotEmpty(data.getLabel())) {
                labelView.setText(data.getLabel());
                // Visibility is set on this view itself, not on the label, so the entire button
                // disappears when the label is empty.
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }

            // The click wiring does not depend on the label: a URL with an empty label still gets
            // a listener on the hidden view.
            if (AppUtils.isNotEmpty(data.getUrl())) {
                labelView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeeplinkLauncher.openDeeplink(getContext(), null, data.getUrl(),
                                "", sectionName, index, "");

                        // The event name joins title and action; for example, "Results" and "Open"
                        // give "ElectionWidget-Results-Open". The index is used as the language
                        // code for the label.
                        trackEvent("ElectionWidget"
                                        + "-" + data.getEventTitle()
                                        + "-" + data.getEventAction(),
                                AppUtils.getLanguageNameForCode(viewContext, index));
                    }
                });

            } else {
                labelView.setOnClickListener(null);
            }
        }

    }
}
