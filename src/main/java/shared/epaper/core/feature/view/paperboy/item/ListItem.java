/*
 * Wraps one edition tile and forwards its taps and analytics events to the presenter passed in as
 * Actions.
 */
package shared.epaper.core.feature.view.paperboy.item;

import com.clumob.listitem.controller.source.ItemController;

import core.epaper.kit.feature.entity.analytics.AnalyticsEvent;
import shared.epaper.core.feature.view.paperboy.state.model.ListItemData;

/**
 * One edition's tile: reading it or subscribing to it opens the paper's page.
 */
public class ListItem implements ItemController {
    public static final int TYPE = 1010;

    /** What a tile's taps ask of the screen's presenter. */
    public interface Actions {
        /**
         * read is true for the read action and false for subscribe; the presenter turns a
         * subscribe on a subscribed edition into an unsubscribe request.
         */
        void openPaper(ListItem item, boolean read);

        void trackEvent(AnalyticsEvent event);
    }

    private final String editionId;
    private final ListItemData data;
    private final Actions actions;

    public ListItem(String editionId, ListItemData data, Actions actions) {
        this.editionId = editionId;
        this.data = data;
        this.actions = actions;
    }

    public String getEditionId() {
        return editionId;
    }

    public ListItemData getData() {
        return data;
    }

    /**
     * Despite its name, this stores nothing: each call forwards straight to openPaper.
     */
    public void setRead(boolean read) {
        actions.openPaper(this, read);
    }

    public void setTrackingEvent(AnalyticsEvent event) {
        actions.trackEvent(event);
    }

    @Override
    public long getId() {
        // The id is the edition id's hash, or TYPE when the id is null.
        return editionId == null ? TYPE : editionId.hashCode();
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
