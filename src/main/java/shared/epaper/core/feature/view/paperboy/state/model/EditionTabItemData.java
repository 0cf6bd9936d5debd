package shared.epaper.core.feature.view.paperboy.state.model;

/**
 * What an edition tab shows: its id, its name, and whether it is the selected tab.
 */
public class EditionTabItemData {
    private final String id;
    private final String name;
    private final boolean selected;

    public EditionTabItemData(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
