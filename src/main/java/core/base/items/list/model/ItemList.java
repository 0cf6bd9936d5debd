package core.base.items.list.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list that a screen shows, in order; it does not change once made.
 */
public class ItemList<T> extends AbstractList<T> {
    private final List<T> items;

    public ItemList(List<? extends T> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
