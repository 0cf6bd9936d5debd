/*
 * Groups a banner, publication information, an optional title and more-link, and a list of ValmeRo
 * product entries into one immutable value, with field-based equality, hashing and toString. The
 * constructor is private, so instances come only from the nested Builder. Its setters refuse null
 * for banner, publicationInformation and productAds, and build() reports any of those three left
 * unset. Equality and hashing therefore use those three directly and null-test only title and
 * moreLink.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;

import java.util.List;

final class AutoValue_ValmeRoContainer extends ValmeRoContainer {

    private final Banner banner;
    private final PublicationInformation publicationInformation;
    private final String title;
    private final String moreLink;
    /**
     * Holds the caller's list as given, with no copy made here; an empty list is accepted, since
     * only null is refused.
     */
    private final List<ValmeRo> productAds;

    @Override
    public Banner getBanner() {
        return banner;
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
    public String getMoreLink() {
        return moreLink;
    }

    @Override
    public List<ValmeRo> getProductAds() {
        return productAds;
    }

    @Override
    public String toString() {
        return "ValmeRoContainer{"
                + "banner=" + banner + ", "
                + "publicationInformation=" + publicationInformation + ", "
                + "title=" + title + ", "
                + "moreLink=" + moreLink + ", "
                + "productAds=" + productAds
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ValmeRoContainer and reads it through its getters. The product list compares
        // element by element, through each ValmeRo's equals, in list order.
        if (o instanceof ValmeRoContainer) {
            ValmeRoContainer that = (ValmeRoContainer) o;
            return this.banner.equals(that.getBanner())
                    && this.publicationInformation.equals(that.getPublicationInformation())
                    && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.moreLink == null) ? (that.getMoreLink() == null) : this.moreLink.equals(that.getMoreLink()))
                    && this.productAds.equals(that.getProductAds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme. The list's hash combines its entries'
        // hashes in order, so two containers holding the same products in a different order
        // usually hash differently, matching equals.
        int h = 1;
        h *= 1000003;
        h ^= banner.hashCode();
        h *= 1000003;
        h ^= publicationInformation.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (moreLink == null) ? 0 : moreLink.hashCode();
        h *= 1000003;
        h ^= productAds.hashCode();
        return h;
    }

    /**
     * Performs no null checks of its own; build() is the only caller and has already refused a
     * missing banner, publicationInformation or productAds.
     */
    private AutoValue_ValmeRoContainer(
            Banner banner,
            PublicationInformation publicationInformation,
            String title,
            String moreLink,
            List<ValmeRo> productAds) {
        this.banner = banner;
        this.publicationInformation = publicationInformation;
        this.title = title;
        this.moreLink = moreLink;
        this.productAds = productAds;
    }

    /**
     * Setters return this for chaining; title and moreLink stay null unless set.
     */
    static final class Builder extends ValmeRoContainer.Builder {
        private Banner banner;
        private PublicationInformation publicationInformation;
        private String title;
        private String moreLink;
        private List<ValmeRo> productAds;
        Builder() {
        }
        @Override
        public ValmeRoContainer.Builder setBanner(Banner banner) {
            if (banner == null) {
                throw new NullPointerException("Null banner");
            }
            this.banner = banner;
            return this;
        }
        @Override
        public ValmeRoContainer.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            if (publicationInformation == null) {
                throw new NullPointerException("Null publicationInformation");
            }
            this.publicationInformation = publicationInformation;
            return this;
        }
        @Override
        public ValmeRoContainer.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        @Override
        public ValmeRoContainer.Builder setMoreLink(String moreLink) {
            this.moreLink = moreLink;
            return this;
        }
        @Override
        public ValmeRoContainer.Builder setProductAds(List<ValmeRo> productAds) {
            if (productAds == null) {
                throw new NullPointerException("Null productAds");
            }
            this.productAds = productAds;
            return this;
        }
        @Override
        public ValmeRoContainer build() {
            // Collects every missing required name before failing. For example, a builder with
            // only banner set throws "Missing required properties: publicationInformation
            // productAds".
            String missing = "";
            if (this.banner == null) {
                missing += " banner";
            }
            if (this.publicationInformation == null) {
                missing += " publicationInformation";
            }
            if (this.productAds == null) {
                missing += " productAds";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ValmeRoContainer(
                    this.banner,
                    this.publicationInformation,
                    this.title,
                    this.moreLink,
                    this.productAds);
        }
    }

}
