package modules.epaper.app.core.presenter.subscription.controller;

import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of placeholder cards that stands for the reader's subscriptions while they load.
 */
public class MySubscriptionLoaderItem implements ItemController {
    public static final int TYPE = 1004;

    private final List<LoaderItem> items = new ArrayList<>();

    public MySubscriptionLoaderItem(int count) {
        for (int i = 0; i < count; i++) {
            items.add(new LoaderItem(i));
        }
    }

    public List<LoaderItem> items() {
        return new ArrayList<>(items);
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
