/*
 * Immutable text holder for a dialog. The editions list is copied in and copied out, so neither
 * the caller's list nor a returned one can alter the stored one.
 */
package epaper.domain.app.core.entities.items.paperboy.subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of the edition choice dialog: its title, its buttons, and the editions to choose from.
 */
public class SubscriptionDialogTranslations {
    private final String title;
    private final String okText;
    private final String cancelText;
    private final List<String> editions;

    public SubscriptionDialogTranslations(String title, String okText, String cancelText, List<String> editions) {
        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;
        // A null editions list throws NullPointerException here; null strings are kept as given.
        this.editions = new ArrayList<>(editions);
    }

    public String getTitle() {
        return title;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public List<String> getEditions() {
        // A fresh copy per call; changes to it do not reach this object.
        return new ArrayList<>(editions);
    }
}
