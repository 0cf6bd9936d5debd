package modules.epaper.app.core.presenter.subscription.controller;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.ItemUpdatePublisher;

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

    @Override
    public void onCreate(ItemUpdatePublisher itemUpdatePublisher) {
    }

    @Override
    public void onAttach(Object view) {
    }

    @Override
    public void onDetach(Object view) {
    }

    @Override
    public void onDestroy() {
    }
}
