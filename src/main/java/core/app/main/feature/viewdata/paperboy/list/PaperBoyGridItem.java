package core.app.main.feature.viewdata.paperboy.list;

import modules.list.items.source.core.LoaderRow;

/**
 * One placeholder cell of the all e-papers grid while a page of papers loads.
 */
public class PaperBoyGridItem extends LoaderRow.Cell {
    public static final int TYPE = 1012;

    public PaperBoyGridItem(int position) {
        super(TYPE, position);
    }
}
