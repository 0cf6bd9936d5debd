package modules.list.items.source.core;

import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/**
 * A row of placeholder cells that stands for a list's items while they load.
 */
public class LoaderRow<C extends ItemController> implements ItemController {
    private final int type;
    private final List<C> items = new ArrayList<>();

    public LoaderRow(int type, int count, IntFunction<C> cell) {
        this.type = type;
        for (int i = 0; i < count; i++) {
            items.add(cell.apply(i));
        }
    }

    public List<C> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public long getId() {
        return type;
    }

    @Override
    public int getType() {
        return type;
    }

    /** One placeholder cell; its id tells its place in the row. */
    public static class Cell implements ItemController {
        private final int type;
        private final int position;

        public Cell(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public long getId() {
            return type * 100L + position;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
