package app.epaper.core.features.screens.featured.model;

import java.util.List;

/**
 * The featured editions feed: a title and the editions under it.
 */
public class FeaturedFeed {
    private String title;
    private List<EditionItem> editions;

    public String getTitle() {
        return title;
    }

    public List<EditionItem> getEditions() {
        return editions;
    }
}
