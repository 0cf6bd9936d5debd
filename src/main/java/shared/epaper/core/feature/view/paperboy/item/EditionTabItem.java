package shared.epaper.core.feature.view.paperboy.item;

import com.clumob.listitem.controller.source.ItemController;

import shared.epaper.core.feature.view.paperboy.state.model.EditionTabItemData;

/**
 * One tab of the all e-papers list's tab strip; a tap selects it.
 */
public class EditionTabItem implements ItemController {
    public static final int TYPE = 1008;

    /** What a tab's tap asks of the screen's presenter. */
    public interface Actions {
        void selectTab(String id);
    }

    private final EditionTabItemData data;
    private final Actions actions;

    public EditionTabItem(EditionTabItemData data, Actions actions) {
        this.data = data;
        this.actions = actions;
    }

    public EditionTabItemData getData() {
        return data;
    }

    public void select(String id) {
        actions.selectTab(id);
    }

    @Override
    public long getId() {
        return data.getId() == null ? TYPE : data.getId().hashCode();
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
