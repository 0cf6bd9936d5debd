package app.epaper.core.features.screens.featured.model;

import java.util.List;

/**
 * The featured editions feed: a title, the editions under it, and the ad code of the screens' foot.
 */
public class FeaturedFeed {
    private String title;
    private List<EditionItem> editions;
    private String adCode;

    public String getTitle() {
        return title;
    }

    public List<EditionItem> getEditions() {
        return editions;
    }

    public String getAdCode() {
        return adCode;
    }
}
