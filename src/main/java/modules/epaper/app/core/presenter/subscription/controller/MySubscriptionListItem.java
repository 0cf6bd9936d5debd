/*
 * Holds the subscription cards as one nested row. It copies the list both on the way in and on the
 * way out, so later changes to the caller's list, or to a returned list, never reach the row.
 */
package modules.epaper.app.core.presenter.subscription.controller;

import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

/**
 * The row that holds the reader's subscribed editions as a nested list.
 */
public class MySubscriptionListItem implements ItemController {
    public static final int TYPE = 1002;

    private final List<MySubscriptionItem> items;

    public MySubscriptionListItem(List<MySubscriptionItem> items) {
        this.items = new ArrayList<>(items);
    }

    public List<MySubscriptionItem> items() {
        return new ArrayList<>(items);
    }

    /**
     * The id is the constant TYPE, so two such rows in one list would share an id.
     */
    @Override
    public long getId() {
        return TYPE;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
