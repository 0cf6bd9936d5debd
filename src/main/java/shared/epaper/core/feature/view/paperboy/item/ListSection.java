/*
 * Wraps one paper's edition tiles as a single grid row, copying the list in and out.
 */
package shared.epaper.core.feature.view.paperboy.item;

import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

/**
 * The row that holds one paper's editions as a grid of tiles.
 */
public class ListSection implements ItemController {
    public static final int TYPE = 1011;

    private final List<ListItem> items;

    public ListSection(List<ListItem> items) {
        this.items = new ArrayList<>(items);
    }

    public List<ListItem> getData() {
        return new ArrayList<>(items);
    }

    @Override
    public long getId() {
        // Offsets the first tile's id by TYPE so the row's id differs from that tile's id; for
        // example, a first tile id of 500 gives 1511. An empty grid uses TYPE.
        return items.isEmpty() ? TYPE : items.get(0).getId() + TYPE;
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
