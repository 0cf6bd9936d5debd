/*
 * An immutable event that can only be made through AnalyticsEventBuilder, because the constructor
 * is private. The builder's set methods each store one value and return the builder for chaining.
 * build() then copies name, category and label into a new event. Any value that was never set is
 * null.
 */
package core.epaper.kit.feature.entity.analytics;

/**
 * An analytics event of the e-paper screens: its name, category and label.
 */
public class AnalyticsEvent {
    private final String name;
    private final String category;
    private final String label;

    private AnalyticsEvent(AnalyticsEventBuilder builder) {
        this.name = builder.name;
        this.category = builder.category;
        this.label = builder.label;
    }

    public static AnalyticsEventBuilder builder() {
        return new AnalyticsEventBuilder();
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public static class AnalyticsEventBuilder {
        private String name;
        private String category;
        private String label;

        public AnalyticsEventBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public AnalyticsEventBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public AnalyticsEventBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Validates nothing, and it does not reset the builder, so it can build several events
         * from the same values.
         */
        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }
    }
}
