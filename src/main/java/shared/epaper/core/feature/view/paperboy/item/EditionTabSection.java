/*
 * Wraps the tab strip's tab items as one list row whose id and type are both the constant TYPE.
 */
package shared.epaper.core.feature.view.paperboy.item;

import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

/**
 * The row that holds the tab strip of the all e-papers list.
 */
public class EditionTabSection implements ItemController {
    public static final int TYPE = 1007;

    private final List<EditionTabItem> tabs;

    public EditionTabSection(List<EditionTabItem> tabs) {
        // Copies the list on the way in and out, so neither the presenter's list nor a caller's
        // copy can change the row's tabs.
        this.tabs = new ArrayList<>(tabs);
    }

    public List<EditionTabItem> getData() {
        return new ArrayList<>(tabs);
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
