/*
 * Represents a Twitter view item as an immutable value built through its nested Builder. The
 * Builder holds ID, title and publicationInformation until build() checks the two required ones
 * and calls the private constructor. equals and hashCode follow the same rule, dereferencing ID
 * and title directly and treating publicationInformation as nullable.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.PublicationInformation;

/**
 * Immutable value behind a Twitter view item. ID and title are required and never null once
 * built; publicationInformation may be null.
 */
final class AutoValue_ArticleTwitterViewItem extends ArticleTwitterViewItem {

    private final String ID;
    private final String title;
    private final PublicationInformation publicationInformation;

    /**
     * Private, so only Builder.build() creates instances, and only after confirming ID and title
     * are set.
     */
    private AutoValue_ArticleTwitterViewItem(
            String ID,
            String title,
            PublicationInformation publicationInformation) {
        this.ID = ID;
        this.title = title;
        this.publicationInformation = publicationInformation;
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public PublicationInformation getPublicationInformation() {
        return publicationInformation;
    }

    @Override
    public String toString() {
        // An unset publicationInformation appears as "null" in the output, because string
        // concatenation turns a null reference into that text.
        return "ArticleTwitterViewItem{"
                + "ID=" + ID + ", "
                + "title=" + title + ", "
                + "publicationInformation=" + publicationInformation
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ArticleTwitterViewItem by comparing all three fields through its getters.
        // Only publicationInformation may be null.
        if (o instanceof ArticleTwitterViewItem) {
            ArticleTwitterViewItem that = (ArticleTwitterViewItem) o;
            return (this.ID.equals(that.getID()))
                    && (this.title.equals(that.getTitle()))
                    && (this.publicationInformation == null ? that.getPublicationInformation() == null : this.publicationInformation.equals(that.getPublicationInformation()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme over ID, title and
        // publicationInformation in that order; a null publicationInformation contributes 0,
        // matching equals, where two nulls compare equal.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= ID.hashCode();
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= (publicationInformation == null) ? 0 : publicationInformation.hashCode();
        return h$;
    }

    /**
     * Accumulates values across chained setter calls, each of which returns this; whether the
     * builder is complete is not checked until build().
     */
    static final class Builder extends ArticleTwitterViewItem.Builder {
        private String ID;
        private String title;
        private PublicationInformation publicationInformation;
        Builder() {
        }
        /**
         * Throws NullPointerException at once on null, so build() never receives a null that was
         * passed in explicitly; it sees null only when this setter was skipped.
         */
        @Override
        public ArticleTwitterViewItem.Builder setID(String ID) {
            if (ID == null) {
                throw new NullPointerException("Null ID");
            }
            this.ID = ID;
            return this;
        }
        @Override
        public ArticleTwitterViewItem.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        /**
         * Null is rejected here even though the field is optional, so the only way to build an
         * item with a null publicationInformation is never to call this setter.
         */
        @Override
        public ArticleTwitterViewItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            if (publicationInformation == null) {
                throw new NullPointerException("Null publicationInformation");
            }
            this.publicationInformation = publicationInformation;
            return this;
        }
        @Override
        public ArticleTwitterViewItem build() {
            // Gathers all unset fields first, so a builder with nothing set fails with "Missing
            // required properties: ID title".
            String missing = "";
            if (this.ID == null) {
                missing += " ID";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ArticleTwitterViewItem(
                    this.ID,
                    this.title,
                    this.publicationInformation);
        }
    }

}
