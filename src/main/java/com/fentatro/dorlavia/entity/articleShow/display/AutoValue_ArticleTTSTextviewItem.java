/*
 * Holds one immutable piece of article text with its title, two optional URLs and the parameters
 * for loading details, and instances are built only through the nested Builder. The Builder's
 * setters store values and reject null for text, title and loadDetailParameters. build() then
 * checks that those three are present and passes all five values to the private constructor.
 * equals and hashCode treat micronUrl and webUrl as nullable and dereference the other three
 * directly, which is sound because build() guarantees those three are set.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_ArticleTTSTextviewItem extends ArticleTTSTextviewItem {

    private final String text;
    private final String title;
    private final String micronUrl;
    private final String webUrl;
    private final LoadDetailParameters loadDetailParameters;

    /**
     * Private, so instances come only from Builder.build(), which has already checked text, title
     * and loadDetailParameters; micronUrl and webUrl may arrive here as null.
     */
    private AutoValue_ArticleTTSTextviewItem(
            String text,
            String title,
            String micronUrl,
            String webUrl,
            LoadDetailParameters loadDetailParameters) {
        this.text = text;
        this.title = title;
        this.micronUrl = micronUrl;
        this.webUrl = webUrl;
        this.loadDetailParameters = loadDetailParameters;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMicronUrl() {
        return micronUrl;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public LoadDetailParameters getLoadDetailParameters() {
        return loadDetailParameters;
    }

    @Override
    public String toString() {
        return "ArticleTTSTextviewItem{"
                + "text=" + text + ", "
                + "title=" + title + ", "
                + "micronUrl=" + micronUrl + ", "
                + "webUrl=" + webUrl + ", "
                + "loadDetailParameters=" + loadDetailParameters
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ArticleTTSTextviewItem, not only this class, and compares through its
        // getters; this side's text, title and loadDetailParameters are dereferenced without
        // checks because build() guarantees they are non-null.
        if (o instanceof ArticleTTSTextviewItem) {
            ArticleTTSTextviewItem that = (ArticleTTSTextviewItem) o;
            return (this.text.equals(that.getText()))
                    && (this.title.equals(that.getTitle()))
                    && ((this.micronUrl == null) ? (that.getMicronUrl() == null) : this.micronUrl.equals(that.getMicronUrl()))
                    && ((this.webUrl == null) ? (that.getWebUrl() == null) : this.webUrl.equals(that.getWebUrl()))
                    && (this.loadDetailParameters.equals(that.getLoadDetailParameters()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in the field's hash, so field order affects the result; a null URL contributes 0,
        // which keeps objects that equals treats as equal at the same hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= text.hashCode();
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= (micronUrl == null) ? 0 : micronUrl.hashCode();
        h$ *= 1000003;
        h$ ^= (webUrl == null) ? 0 : webUrl.hashCode();
        h$ *= 1000003;
        h$ ^= loadDetailParameters.hashCode();
        return h$;
    }

    static final class Builder extends ArticleTTSTextviewItem.Builder {
        private String text;
        private String title;
        private String micronUrl;
        private String webUrl;
        private LoadDetailParameters loadDetailParameters;
        Builder() {
        }
        @Override
        public ArticleTTSTextviewItem.Builder setText(String text) {
            if (text == null) {
                throw new NullPointerException("Null text");
            }
            this.text = text;
            return this;
        }
        @Override
        public ArticleTTSTextviewItem.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        /**
         * Null is accepted here and build() does not check this field, so skipping this setter or
         * passing null leaves the URL null on the built item.
         */
        @Override
        public ArticleTTSTextviewItem.Builder setMicronUrl(String micronUrl) {
            this.micronUrl = micronUrl;
            return this;
        }
        @Override
        public ArticleTTSTextviewItem.Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }
        @Override
        public ArticleTTSTextviewItem.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
            if (loadDetailParameters == null) {
                throw new NullPointerException("Null loadDetailParameters");
            }
            this.loadDetailParameters = loadDetailParameters;
            return this;
        }
        @Override
        public ArticleTTSTextviewItem build() {
            // Collects every absent required field before failing, so a builder with only text set
            // reports "Missing required properties: title loadDetailParameters".
            String missing = "";
            if (this.text == null) {
                missing += " text";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (this.loadDetailParameters == null) {
                missing += " loadDetailParameters";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ArticleTTSTextviewItem(
                    this.text,
                    this.title,
                    this.micronUrl,
                    this.webUrl,
                    this.loadDetailParameters);
        }
    }

}
