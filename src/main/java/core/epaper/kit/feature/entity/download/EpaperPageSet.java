/*
 * A plain holder read only through getters. Nothing in this class, or in Paper, assigns any field,
 * so each field stays null unless code outside these classes sets the fields directly.
 */
package core.epaper.kit.feature.entity.download;

import java.util.List;

/**
 * The pages of one day of an edition, from its page feed, with the paper they belong to.
 */
public class EpaperPageSet {
    private Paper epaper;
    private String edition;
    private String date;
    private String publication;
    private List<EpaperPage> pages;

    public Paper getEpaper() {
        return epaper;
    }

    public String getEdition() {
        return edition;
    }

    public String getDate() {
        return date;
    }

    public String getPublication() {
        return publication;
    }

    /**
     * Returns the held list itself, so changes made by a caller are seen by every other holder of
     * this set.
     */
    public List<EpaperPage> getPages() {
        return pages;
    }

    public static class Paper {
        private String id;
        private String slug;
        private String name;

        public String getId() {
            return id;
        }

        public String getSlug() {
            return slug;
        }

        public String getName() {
            return name;
        }
    }
}
