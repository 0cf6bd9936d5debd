/*
 * Holds an immutable "you may like" list item with a title, an ID, two optional URL strings, share
 * parameters and publication information. Values enter only through the nested Builder. Its
 * setters reject null for the four required properties, and its build checks that all four were
 * set before calling the private constructor. The result answers the abstract getters of
 * YouMayLikeListItem and bases equality, hashing and toString on all six properties.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;

final class AutoValue_YouMayLikeListItem extends YouMayLikeListItem {

    /**
     * In a built instance title, ID, articleShareParamItem and publicationInformation are never
     * null, while imageURl and micronURl may be null.
     */
    private final String title;
    private final String ID;
    private final String imageURl;
    private final String micronURl;
    private final ArticleShareParamItem articleShareParamItem;
    private final PublicationInformation publicationInformation;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // Accepts any YouMayLikeListItem, not just this class, and reads the other side through
        // its getters, so two implementations with equal properties compare equal.
        if (o instanceof YouMayLikeListItem) {
            YouMayLikeListItem that = (YouMayLikeListItem) o;
            // Required fields are compared directly because they can't be null here. The two URL
            // fields use a null-safe comparison, so two items that both lack an image URL still
            // match.
            return (this.title.equals(that.getTitle()))
                    && (this.ID.equals(that.getID()))
                    && ((this.imageURl == null) ? (that.getImageURl() == null) : this.imageURl.equals(that.getImageURl()))
                    && ((this.micronURl == null) ? (that.getMicronURl() == null) : this.micronURl.equals(that.getMicronURl()))
                    && (this.articleShareParamItem.equals(that.getArticleShareParamItem()))
                    && (this.publicationInformation.equals(that.getPublicationInformation()));
        }
        return false;
    }

    @Override
    public ArticleShareParamItem getArticleShareParamItem() {
        return articleShareParamItem;
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getImageURl() {
        return imageURl;
    }

    @Override
    public String getMicronURl() {
        return micronURl;
    }

    @Override
    public PublicationInformation getPublicationInformation() {
        return publicationInformation;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Folds in each property in declaration order by multiplying by a fixed constant and
        // xoring in that property's hash, and int overflow simply wraps. A null URL contributes 0,
        // which agrees with equals treating two nulls as equal.
        int h = 1;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= ID.hashCode();
        h *= 1000003;
        h ^= (imageURl == null) ? 0 : this.imageURl.hashCode();
        h *= 1000003;
        h ^= (micronURl == null) ? 0 : this.micronURl.hashCode();
        h *= 1000003;
        h ^= this.articleShareParamItem.hashCode();
        h *= 1000003;
        h ^= this.publicationInformation.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // String concatenation prints a null URL as "null".
        return "YouMayLikeListItem{"
                + "title=" + title + ", "
                + "ID=" + ID + ", "
                + "imageURl=" + imageURl + ", "
                + "micronURl=" + micronURl + ", "
                + "articleShareParamItem=" + articleShareParamItem + ", "
                + "publicationInformation=" + publicationInformation
                + "}";
    }

    /**
     * Private, so instances come only from Builder.build, which has already checked the required
     * values.
     */
    private AutoValue_YouMayLikeListItem(
            String title,
            String ID,
            String imageURl,
            String micronURl, ArticleShareParamItem articleShareParamItem, PublicationInformation publicationInformation) {
        this.title = title;
        this.ID = ID;
        this.imageURl = imageURl;
        this.micronURl = micronURl;
        this.articleShareParamItem = articleShareParamItem;
        this.publicationInformation = publicationInformation;
    }

    /**
     * Mutable and reusable: each setter returns the builder for chaining, and build can be called
     * again to make another item from the current values.
     */
    static final class Builder extends YouMayLikeListItem.Builder {
        private String title;
        private String ID;
        private String imageURl;
        private String micronURl;
        private ArticleShareParamItem articleShareParamItem;
        private PublicationInformation publicationInformation;
        Builder() {
        }
        @Override
        public YouMayLikeListItem.Builder setTitle(String title) {
            // Fails at the setter so the error points at the caller that passed null rather than
            // surfacing later in build.
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        @Override
        public YouMayLikeListItem.Builder setID(String ID) {
            if (ID == null) {
                throw new NullPointerException("Null ID");
            }
            this.ID = ID;
            return this;
        }
        @Override
        public YouMayLikeListItem.Builder setImageURl(String imageURl) {
            // Unlike the required setters, the URL setters accept null and leave the property
            // absent.
            this.imageURl = imageURl;
            return this;
        }
        @Override
        public YouMayLikeListItem.Builder setMicronURl(String micronURl) {
            this.micronURl = micronURl;
            return this;
        }
        @Override
        public YouMayLikeListItem.Builder setArticleShareParamItem(ArticleShareParamItem articleShareParamItem) {
            if (articleShareParamItem == null) {
                throw new NullPointerException("Null articleShareParamItem");
            }
            this.articleShareParamItem = articleShareParamItem;
            return this;
        }
        @Override
        public YouMayLikeListItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            if (publicationInformation == null) {
                throw new NullPointerException("Null publicationInformation");
            }
            this.publicationInformation = publicationInformation;
            return this;
        }
        @Override
        public YouMayLikeListItem build() {
            // Lists every missing required property at once, in a fixed order. Example: with only
            // title and ID set, the message is "Missing required properties: articleShareParamItem
            // publicationInformation".
            if (this.title == null
                    || this.ID == null
                    || this.articleShareParamItem == null
                    || this.publicationInformation == null) {
                StringBuilder missing = new StringBuilder();
                if (this.title == null) {
                    missing.append(" title");
                }
                if (this.ID == null) {
                    missing.append(" ID");
                }
                if (this.articleShareParamItem == null) {
                    missing.append(" articleShareParamItem");
                }
                if (this.publicationInformation == null) {
                    missing.append(" publicationInformation");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_YouMayLikeListItem(
                    this.title,
                    this.ID,
                    this.imageURl,
                    this.micronURl,this.articleShareParamItem,this.publicationInformation);
        }
    }

}
