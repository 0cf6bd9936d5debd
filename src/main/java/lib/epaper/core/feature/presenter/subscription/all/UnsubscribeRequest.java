/*
 * Immutable set of texts for the unsubscribe dialog, built by ListScreenEvents.removeSubscription
 * and passed out through AllSubscriptionPresenter. The edition travels with it so the confirm
 * action can hand it back to unsubscribe.
 */
package lib.epaper.core.feature.presenter.subscription.all;

import lib.epaper.core.feature.entity.edition.EPaperEdition;

/**
 * Asks the reader to confirm dropping a subscription: the edition and the dialog's texts.
 */
public class UnsubscribeRequest {

    private final EPaperEdition edition;
    private final String title;
    private final String message;
    /**
     * Label of the confirming button; ListScreenEvents fills it with the same string as title.
     */
    private final String confirmText;
    private final String cancelText;

    public UnsubscribeRequest(EPaperEdition edition, String title, String message, String confirmText,
                              String cancelText) {
        this.edition = edition;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public EPaperEdition getEdition() {
        return edition;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
