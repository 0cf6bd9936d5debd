package core.app.main.feature.viewdata.paperboy.list;

import com.clumob.listitem.controller.source.ItemController;

/**
 * One placeholder cell of the all e-papers grid while a page of papers loads.
 */
public class PaperBoyGridItem implements ItemController {
    public static final int TYPE = 1012;

    private final int position;

    public PaperBoyGridItem(int position) {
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
