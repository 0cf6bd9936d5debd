package core.app.main.feature.viewdata.paperboy.subscription.select;

import com.fentatro.dorlavia.epaperutils.EditionSelectionType;

import java.util.List;

import epaper.domain.app.core.entities.items.paperboy.subscription.SubscriptionDialogTranslations;

/**
 * Asks the paper's page to let the reader choose one value of a selector, from the listed ones.
 */
public class EditionSelectionRequest extends SubscriptionDialogTranslations {
    private final EditionSelectionType selectionType;

    public EditionSelectionRequest(EditionSelectionType selectionType, String title, String okText, String cancelText,
                                   List<String> editions) {
        super(title, okText, cancelText, editions);
        this.selectionType = selectionType;
    }

    public EditionSelectionType getSelectionType() {
        return selectionType;
    }
}
