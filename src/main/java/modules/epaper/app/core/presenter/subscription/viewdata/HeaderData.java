package modules.epaper.app.core.presenter.subscription.viewdata;

/**
 * What the subscriptions header shows: its title, and the text of its "see all" link, in which
 * "<count>" stands for the count.
 */
public class HeaderData {
    private final String title;
    private final String seeAllText;
    private final int count;

    public HeaderData(String title, String seeAllText, int count) {
        this.title = title;
        this.seeAllText = seeAllText;
        this.count = count;
    }

    public String title() {
        return title;
    }

    public String seeAllText() {
        return seeAllText;
    }

    public int count() {
        return count;
    }
}
