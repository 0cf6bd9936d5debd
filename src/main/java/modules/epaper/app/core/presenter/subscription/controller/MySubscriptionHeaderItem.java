package modules.epaper.app.core.presenter.subscription.controller;

import com.clumob.listitem.controller.source.ItemController;

import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import modules.epaper.app.core.presenter.subscription.viewdata.HeaderData;

/**
 * The header row over the reader's subscriptions; its "see all" link opens all e-papers.
 */
public class MySubscriptionHeaderItem implements ItemController {
    public static final int TYPE = 1001;

    /** What the header's taps ask of its screen's controller. */
    public interface Actions {
        void seeAll();

        void trackEvent(AnalyticsEvent event);
    }

    private final HeaderData headerData;
    private final Actions actions;

    public MySubscriptionHeaderItem(HeaderData headerData, Actions actions) {
        this.headerData = headerData;
        this.actions = actions;
    }

    public HeaderData headerData() {
        return headerData;
    }

    public void onSeeAll() {
        actions.seeAll();
    }

    public void trackEvent(AnalyticsEvent event) {
        actions.trackEvent(event);
    }

    @Override
    public long getId() {
        return TYPE;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
