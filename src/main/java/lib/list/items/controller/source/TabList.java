package lib.list.items.controller.source;

import java.util.List;

import core.base.items.list.model.ItemList;

/**
 * The tabs of a tabbed screen, in the order they are shown.
 */
public class TabList<T> extends ItemList<T> {

    public TabList(List<? extends T> tabs) {
        super(tabs);
    }

    public int count() {
        return size();
    }

    public T itemAt(int index) {
        return get(index);
    }
}
