/*
 * Carries the texts, urls and position that one subscription card shows, set once and read through
 * getters. It holds no logic and checks no field, so any string may be null.
 */
package modules.epaper.app.core.presenter.subscription.viewdata;

/**
 * What a subscribed edition's card shows, and the edition it opens.
 */
public class SubscriptionData {
    /**
     * MySubscriptionItem.getId hashes this id and falls back to a constant when it is null, so the
     * id also decides the card's identity in the list.
     */
    private final String id;
    private final String mainEdition;
    private final String subEdition;
    private final String date;
    private final String url;
    /**
     * The position is stored exactly as given; no range is checked here.
     */
    private final int position;
    private final String imageUrl;
    private final String readText;
    private final String subscribeText;

    /**
     * Nine positional arguments, eight of them Strings. A call that swaps mainEdition, subEdition,
     * date or url still compiles, so each call must keep this order.
     */
    public SubscriptionData(String id, String mainEdition, String subEdition, String date, String url, int position,
                            String imageUrl, String readText, String subscribeText) {
        this.id = id;
        this.mainEdition = mainEdition;
        this.subEdition = subEdition;
        this.date = date;
        this.url = url;
        this.position = position;
        this.imageUrl = imageUrl;
        this.readText = readText;
        this.subscribeText = subscribeText;
    }

    public String id() {
        return id;
    }

    public String mainEdition() {
        return mainEdition;
    }

    public String subEdition() {
        return subEdition;
    }

    public String date() {
        return date;
    }

    public String url() {
        return url;
    }

    public int position() {
        return position;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String readText() {
        return readText;
    }

    public String subscribeText() {
        return subscribeText;
    }
}
