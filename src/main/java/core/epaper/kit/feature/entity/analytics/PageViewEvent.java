/*
 * An immutable single-key event built only through PageViewEventBuilder, because the constructor
 * is private. If setKey was never called, the key is null.
 */
package core.epaper.kit.feature.entity.analytics;

/**
 * The view of one e-paper page, tracked under its key.
 */
public class PageViewEvent {
    private final String key;

    private PageViewEvent(PageViewEventBuilder builder) {
        this.key = builder.key;
    }

    public static PageViewEventBuilder builder() {
        return new PageViewEventBuilder();
    }

    public String getKey() {
        return key;
    }

    public static class PageViewEventBuilder {
        private String key;

        public PageViewEventBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public PageViewEvent build() {
            return new PageViewEvent(this);
        }
    }
}
