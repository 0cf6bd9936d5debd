package core.app.main.feature.viewdata.paperboy.subscription.select;

import com.fentatro.dorlavia.epaperutils.SubscriptionState;

/**
 * A paper page's read or subscribe button: its text, and the action it stands for as its tag.
 */
public class ActionButtonItem {
    private final String text;
    private final SubscriptionState tag;

    public ActionButtonItem(String text, SubscriptionState tag) {
        this.text = text;
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public SubscriptionState getTag() {
        return tag;
    }
}
