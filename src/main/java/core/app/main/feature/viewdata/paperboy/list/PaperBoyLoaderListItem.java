package core.app.main.feature.viewdata.paperboy.list;

import modules.list.items.source.core.LoaderRow;

/**
 * The row of placeholder cells at the foot of the all e-papers list while its next page loads.
 */
public class PaperBoyLoaderListItem extends LoaderRow<PaperBoyGridItem> {
    public static final int TYPE = 1013;

    public PaperBoyLoaderListItem(int count) {
        super(TYPE, count, PaperBoyGridItem::new);
    }
}
