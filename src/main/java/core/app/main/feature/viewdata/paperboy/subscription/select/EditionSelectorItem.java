package core.app.main.feature.viewdata.paperboy.subscription.select;

import com.fentatro.dorlavia.epaperutils.EditionSelectionType;

/**
 * One selector of a paper's page (state, main edition or sub edition): its label, the hint shown
 * until a choice is made, the choice, and whether it can be used yet. Its tag is its selection type.
 */
public class EditionSelectorItem {
    private final String label;
    private final String hint;
    private final String selection;
    private final boolean enabled;
    private final EditionSelectionType tag;

    public EditionSelectorItem(String label, String hint, String selection, boolean enabled, EditionSelectionType tag) {
        this.label = label;
        this.hint = hint;
        this.selection = selection;
        this.enabled = enabled;
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getSelection() {
        return selection;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EditionSelectionType getTag() {
        return tag;
    }
}
