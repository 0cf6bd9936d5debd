package modules.epaper.app.core.presenter.subscription.controller;

import modules.list.items.source.core.LoaderRow;

/**
 * One placeholder card of the subscriptions strip while the subscriptions load.
 */
public class LoaderItem extends LoaderRow.Cell {
    public static final int TYPE = 1014;

    public LoaderItem(int position) {
        super(TYPE, position);
    }
}
