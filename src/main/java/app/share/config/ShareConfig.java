/*
 * Holds share settings: a title, a subtitle, an id, an enabled flag and a set of selected ids,
 * built through ShareConfigBuilder. The builder's setters chain, and build copies the builder's
 * current values into a new object that exposes only getters. Fields that were never set stay
 * null, or false for enabled.
 */
package app.share.config;

import java.util.Set;

public class ShareConfig {
    private final String title;
    private final String subtitle;
    private final Set<String> selectedIds;
    private final boolean enabled;
    private final String id;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads each field through the builder's static accessors. The selected-id set is kept as the
     * same object rather than copied, so later changes to it show through getSelectedIds.
     */
    private ShareConfig(ShareConfigBuilder builder) {
        enabled = ShareConfigBuilder.readEnabled(builder);
        selectedIds = ShareConfigBuilder.readSelectedIds(builder);
        id = ShareConfigBuilder.readId(builder);
        title = ShareConfigBuilder.readTitle(builder);
        subtitle = ShareConfigBuilder.readSubtitle(builder);
    }

    /**
     * One builder can build several configs. Each config takes the values set at that moment, but
     * all of them share any selected-id set passed in.
     */
    public static class ShareConfigBuilder {
        private String title;
        private String subtitle;
        private Set<String> selectedIds;
        private boolean enabled;
        private String id;

        /**
         * These static accessors are how the outer class's private constructor reads the builder's
         * fields.
         */
        static String readTitle(ShareConfigBuilder settings) {
            return settings.title;
        }

        static String readSubtitle(ShareConfigBuilder settings) {
            return settings.subtitle;
        }

        static boolean readEnabled(ShareConfigBuilder settings) {
            return settings.enabled;
        }

        static Set<String> readSelectedIds(ShareConfigBuilder settings) {
            return settings.selectedIds;
        }

        static String readId(ShareConfigBuilder settings) {
            return settings.id;
        }

        public ShareConfig build() {
            return new ShareConfig(this);
        }

        public ShareConfigBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareConfigBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ShareConfigBuilder setSelectedIds(Set<String> selectedIds) {
            this.selectedIds = selectedIds;
            return this;
        }

        public ShareConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ShareConfigBuilder setId(String id) {
            this.id = id;
            return this;
        }
    }
}
