package modules.epaper.app.core.presenter.subscription.controller;

import java.util.List;

import modules.list.items.source.core.LoaderRow;

/**
 * The row of placeholder cards that stands for the reader's subscriptions while they load.
 */
public class MySubscriptionLoaderItem extends LoaderRow<LoaderItem> {
    public static final int TYPE = 1004;

    public MySubscriptionLoaderItem(int count) {
        super(TYPE, count, LoaderItem::new);
    }

    public List<LoaderItem> items() {
        return getItems();
    }
}
