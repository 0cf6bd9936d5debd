package core.app.main.feature.viewdata.paperboy.list;

import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of placeholder cells at the foot of the all e-papers list while its next page loads.
 */
public class PaperBoyLoaderListItem implements ItemController {
    public static final int TYPE = 1013;

    private final List<PaperBoyGridItem> items = new ArrayList<>();

    public PaperBoyLoaderListItem(int count) {
        for (int i = 0; i < count; i++) {
            items.add(new PaperBoyGridItem(i));
        }
    }

    public List<PaperBoyGridItem> getItems() {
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
