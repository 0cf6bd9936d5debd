/*
 * Shows the election widget's header: a title, a subtitle, a network logo and a close button. bind
 * fills these from ButtonData, sets the text views' language from the index, and attaches click
 * handlers. The logo and subtitle both open the subtitle link, the title opens the title link, and
 * close calls the OnDismissListener from the latest bind. The link taps go through openUrl, and
 * every tap goes through trackEvent, so opening and analytics share one path across the handlers.
 */
package com.ixvevel.np.shared.ui.widget.election.view;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.widget.SharedVolleyNetworkImageView;

import sponsor.ButtonData;

import listeners.OnDismissListener;

import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;

public class NpHeaderView extends ConstraintLayout {
    private LanguageFontTextView titleView;
    private LanguageFontTextView subtitleView;
    private ImageView closeView;
    private SharedVolleyNetworkImageView logoView;
    private Context viewContext;
    /**
     * Replaced on every bind, even with null data; the close handler reads this field at tap time.
     */
    private OnDismissListener listener;

    public NpHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Wraps the deep link launcher so every header tap passes the same empty extra arguments along
     * with the given section name and index.
     */
    private void openUrl(String link, String sectionName, int index) {
        DeeplinkLauncher.openDeeplink(getContext(), null, link,
                "", sectionName, index,
                "");
    }

    private void initViews(Context context) {
        View view;
        viewContext = context;
        view = LayoutInflater.from(context).inflate(ResourceIds.np_header_view, this, true);
        titleView = view.findViewById(ViewIds.header_title);
        subtitleView = view.findViewById(ViewIds.header_subtitle);
        logoView = view.findViewById(ViewIds.header_logo);
        closeView = view.findViewById(ViewIds.header_close);
    }

    private void trackEvent(String eventName, String eventLabel) {
        AnalyticsEvents.trackNamedEvent(viewContext, PublicationsManager.PubLang.fromPreferences(viewContext), eventName, "Tap", eventLabel);
        AppLog.d("ElectionWidget",
                "GA_EVENT_ELECTION : eventName - " + eventName
                        + " - eventAction - Tap - eventLabel - " + eventLabel
        );
    }

    /**
     * A null data object leaves every child view and handler unchanged apart from the stored
     * listener. The index serves both as the language for the text views and as the language code
     * for event labels.
     */
    public void bind(final ButtonData data, final String sectionName, int index, OnDismissListener listener) {
        this.listener = listener;
        if (data != null) {
            if (AppUtils.isNotEmpty(data.getTitle())) {
                titleView.setLanguage(index);
                titleView.setText(data.getTitle());
            }

            if (AppUtils.isNotEmpty(data.getLogoUrl())) {
                logoView.setVisibility(VISIBLE);
                logoView.setImageUrl(data.getLogoUrl());
                // The logo shares the subtitle's link and track id, so a tap on either produces
                // the same deep link and the same event name.
                logoView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(data.getSubtitleLink(), sectionName, index);
                        trackEvent("ElectionWidget-"
                                        + data.getId() + "-"
                                        + data.getSubtitleTrackId(),
                                AppUtils.getLanguageNameForCode(viewContext, index));
                    }
                });

            } else {
                // Hiding the logo leaves any earlier click listener attached, but a gone view
                // receives no taps.
                logoView.setVisibility(GONE);
            }

            if (AppUtils.isNotEmpty(data.getSubtitle())) {
                subtitleView.setLanguage(index);
                subtitleView.setText(data.getSubtitle());
                subtitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(data.getSubtitleLink(), sectionName, index);
                        trackEvent("ElectionWidget-"
                                        + data.getId() + "-"
                                        + data.getSubtitleTrackId(),
                                AppUtils.getLanguageNameForCode(viewContext, index));
                    }
                });
            }

            // the title is only made clickable when the title link is present
            if (AppUtils.isNotEmpty(data.getTitleLink())) {
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUrl(data.getTitleLink(), sectionName, index);
                        // With id 5 and title track id "Head", the event name is
                        // "ElectionWidget-5-Head".
                        trackEvent("ElectionWidget-"
                                        + data.getId() + "-"
                                        + data.getTitleTrackId(),
                                AppUtils.getLanguageNameForCode(viewContext, index));
                    }
                });
            } else {
                titleView.setOnClickListener(null);
            }

            // Close is wired on every bind with non-null data, whatever else the data holds. The
            // listener runs before the event is tracked, and a null listener only skips the call.
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NpHeaderView.this.listener != null)
                        NpHeaderView.this.listener.onDismiss();
                    trackEvent("ElectionWidget-"
                                    + data.getId() + "-Close",
                            AppUtils.getLanguageNameForCode(viewContext, index));
                }
            });
        }

    }

}
