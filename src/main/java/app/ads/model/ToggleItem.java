/*
 * Holds the name and description of one toggle entry, together with selected and expanded flags.
 * Every value is set through a plain setter with no checks. The name and description can be read
 * back through getters. release() does nothing.
 */
package app.ads.model;

public class ToggleItem extends AdModelBase {

    private String description;
    private String name;
    /**
     * Both flags default to false until their setters are called.
     */
    private boolean selected;
    private boolean expanded;

    public ToggleItem() {

    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void release() {

    }
}
