/*
 * Models one page of the all e-papers feed as PaperboyPresenter reads it; the classes have only
 * getters, so instances come from the fetch call that is given this class, not from code here.
 */
package shared.epaper.core.feature.presenter.paperboy;

import java.util.List;

/**
 * One page of the all e-papers feed: its title, the action texts, the tabs, the papers with their
 * editions, the ad code of a paper's page, and the url of the next page (none on the last).
 */
public class PaperboyFeed {
    /**
     * Read from the first page only, where the presenter sets it as the screen title.
     */
    private String title;
    private String readText;
    private String subscribeText;
    private String unsubscribeText;
    /**
     * Null on the last page; the presenter keeps it as its next page url and reports more items
     * while it is not null.
     */
    private String nextUrl;
    private String adCode;
    /**
     * May be null; the presenter then shows no tab strip and selects no tab.
     */
    private List<Tab> tabs;
    /**
     * A null list makes the presenter treat the whole page as failed.
     */
    private List<Paper> papers;

    public String getTitle() {
        return title;
    }

    public String getReadText() {
        return readText;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public String getUnsubscribeText() {
        return unsubscribeText;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public List<Paper> getPapers() {
        return papers;
    }

    public static class Tab {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Paper {
        private String name;
        private String publisher;
        private String logoUrl;
        private String date;
        /**
         * Compared with Tab.id; a paper whose tab is null is shown under every tab.
         */
        private String tab;
        /**
         * Null gives the paper a header with an empty tile grid.
         */
        private List<Edition> editions;

        public String getName() {
            return name;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getDate() {
            return date;
        }

        public String getTab() {
            return tab;
        }

        public List<Edition> getEditions() {
            return editions;
        }
    }

    public static class Edition {
        /**
         * Keys the presenter's lookups; an id repeated across papers resolves to the last paper
         * read.
         */
        private String id;
        private String stateName;
        /**
         * Shown as the tile's label and in the unsubscribe message.
         */
        private String mainEdition;
        private String subEdition;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getStateName() {
            return stateName;
        }

        public String getMainEdition() {
            return mainEdition;
        }

        public String getSubEdition() {
            return subEdition;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
