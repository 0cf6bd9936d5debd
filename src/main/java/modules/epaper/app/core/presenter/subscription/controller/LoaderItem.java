package modules.epaper.app.core.presenter.subscription.controller;

import com.clumob.listitem.controller.source.ItemController;

/**
 * One placeholder card of the subscriptions strip while the subscriptions load.
 */
public class LoaderItem implements ItemController {
    public static final int TYPE = 1014;

    private final int position;

    public LoaderItem(int position) {
        this.position = position;
    }

    @Override
    public long getId() {
        return TYPE * 100L + position;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
