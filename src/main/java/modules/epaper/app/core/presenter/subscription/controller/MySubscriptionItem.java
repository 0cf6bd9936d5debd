/*
 * Wraps one edition's card data and the callbacks its taps need, for a list adapter that tells
 * rows apart by getType and getId. The item never calls the callbacks itself; it only hands them
 * out through actions().
 */
package modules.epaper.app.core.presenter.subscription.controller;

import com.clumob.listitem.controller.source.ItemController;

import lib.epaper.core.feature.entity.edition.EPaperEdition;
import modules.epaper.app.core.presenter.subscription.viewdata.SubscriptionData;

/**
 * One subscribed edition's card in a subscriptions list.
 */
public class MySubscriptionItem implements ItemController {
    public static final int TYPE = 1003;

    /** What a card's taps ask of its screen's controller. */
    public interface Actions {
        void openEdition(EPaperEdition edition, String subEdition);

        void removeSubscription(EPaperEdition edition);

        void trackAction(String action);
    }

    private final SubscriptionData subscriptionData;
    private final Actions actions;

    public MySubscriptionItem(SubscriptionData subscriptionData, Actions actions) {
        this.subscriptionData = subscriptionData;
        this.actions = actions;
    }

    public SubscriptionData subscriptionData() {
        return subscriptionData;
    }

    public Actions actions() {
        return actions;
    }

    @Override
    public long getId() {
        // The id is the hash of the subscription id, so equal ids give equal item ids, though
        // distinct ids can still collide after hashing. With a null id it falls back to 1003, the
        // same as TYPE, so every card without an id shares one item id.
        return subscriptionData.id() == null ? TYPE : subscriptionData.id().hashCode();
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
