/*
 * Holds the parameters for opening a detail view, filled through a fluent Builder and copied by
 * build(). The constructor reads the builder's fields through static peek accessors into final
 * fields, so an instance keeps its values even if the builder changes afterwards. Position and pub
 * config are stored but have no getters on the outer class; the builder exposes them instead.
 */
package app.bookmark;

import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.master.PUBCONFIG;

/**
 * The constructor is package-private, so code outside this package creates instances only through
 * Builder.build.
 */
public class DetailParams {

    private final String title;
    private final String url;
    private final int position;
    private final PUBCONFIG pubConfig;
    private final String sectionName;
    private final String sectionUrl;
    private final String detailId;
    private final GenericDetailItem detailItem;

    /**
     * Copies each builder field once; later setter calls on the same builder do not affect this
     * instance.
     */
    DetailParams(Builder builder) {
        title = Builder.peekTitle(builder);
        url = Builder.peekUrl(builder);
        position = Builder.peekPosition(builder);
        pubConfig = Builder.peekPubConfig(builder);
        sectionName = Builder.peekSectionName(builder);
        sectionUrl = Builder.peekSectionUrl(builder);
        detailId = Builder.peekDetailId(builder);
        detailItem = Builder.peekDetailItem(builder);
    }

    public String getDetailId() {
        return detailId;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public GenericDetailItem getDetailItem() {
        return detailItem;
    }

    public String getTitle() {
        return title;
    }


    public String getUrl() {
        return url;

    }

    /**
     * Setters return the builder for chaining. Fields never set stay null, and position stays 0.
     */
    public static class Builder {

        private String title;
        private String url;
        private int position;
        private PUBCONFIG pubConfig;
        private String sectionName;
        private String sectionUrl;
        private String detailId;
        private GenericDetailItem detailItem;

        /**
         * These static accessors give the outer constructor read access to every field, including
         * those without public getters.
         */
        static String peekDetailId(Builder builder) {
            return builder.detailId;
        }

        static String peekSectionUrl(Builder builder) {
            return builder.sectionUrl;
        }

        static String peekSectionName(Builder builder) {
            return builder.sectionName;
        }

        static GenericDetailItem peekDetailItem(Builder builder) {
            return builder.detailItem;
        }

        static int peekPosition(Builder builder) {
            return builder.position;
        }

        static String peekTitle(Builder builder) {
            return builder.title;
        }

        static PUBCONFIG peekPubConfig(Builder builder) {
            return builder.pubConfig;
        }

        static String peekUrl(Builder builder) {
            return builder.url;
        }


        /**
         * Each call creates a new instance from the current field values, so one builder can
         * produce several variants.
         */
        public DetailParams build() {
            return new DetailParams(this);
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPubConfig(PUBCONFIG pubConfig) {
            this.pubConfig = pubConfig;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Only position and pub config have builder getters, so callers can read those back before
         * calling build.
         */
        public int getPosition() {
            return position;
        }

        public PUBCONFIG getPubConfig() {
            return pubConfig;
        }

        public Builder setDetailId(String detailId) {
            this.detailId = detailId;
            return this;
        }

        public Builder setSectionUrl(String sectionUrl) {
            this.sectionUrl = sectionUrl;
            return this;
        }

        public Builder setSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        public Builder setDetailItem(GenericDetailItem detailItem) {
            this.detailItem = detailItem;
            return this;
        }
    }
}
