/*
 * Holds the immutable result of resolving a photo-gallery deeplink. The Builder gathers seven
 * values and creates the only instances, since the constructor is private. publicationInformation,
 * id and domain are required: each setter rejects null immediately, and build() fails if any was
 * never set. The other four values are optional and may stay null. equals and hashCode cover all
 * seven values and treat the optional ones null-safely.
 */
package com.fentatro.dorlavia.entity.photoshow;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoGalleryDeeplinkResult extends PhotoGalleryDeeplinkResult {
    private final String domain;
    private final String id;
    private final String photoGalleryListLoadUrl;
    private final PublicationInformation publicationInformation;
    private final String sectionId;
    private final String sectionName;
    private final String sectionNameEng;

    /**
     * A mutable builder that is not synchronized. Each setter returns the same builder so calls
     * can be chained, and a value can be overwritten by calling its setter again.
     */
    static final class Builder extends PhotoGalleryDeeplinkResult.Builder {
        private String domain;
        private String id;
        private String photoGalleryListLoadUrl;
        private PublicationInformation publicationInformation;
        private String sectionId;
        private String sectionName;
        private String sectionNameEng;

        Builder() {
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            // Rejects null immediately, so a required value can never be set to null, only left
            // unset.
            if (publicationInformation == null) {
                throw new NullPointerException("Null publicationInformation");
            }
            this.publicationInformation = publicationInformation;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setId(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setDomain(String domain) {
            if (domain == null) {
                throw new NullPointerException("Null domain");
            }
            this.domain = domain;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setPhotoGalleryListLoadUrl(String photoGalleryListLoadUrl) {
            // This value is optional, so null is stored without any check. The same holds for the
            // three section setters below.
            this.photoGalleryListLoadUrl = photoGalleryListLoadUrl;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setSectionNameEng(String sectionNameEng) {
            this.sectionNameEng = sectionNameEng;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult.Builder setSectionId(String sectionId) {
            this.sectionId = sectionId;
            return this;
        }

        @Override
        public PhotoGalleryDeeplinkResult build() {
            // Collects the names of every required value still unset before failing. For example,
            // if only id was set, the message is "Missing required properties:
            // publicationInformation domain".
            StringBuilder missing = new StringBuilder();
            if (this.publicationInformation == null) {
                missing.append(" publicationInformation");
            }
            if (this.id == null) {
                missing.append(" id");
            }
            if (this.domain == null) {
                missing.append(" domain");
            }
            // An empty buffer means that all three required values are present.
            if (missing.length() <= 0) {
                return new AutoValue_PhotoGalleryDeeplinkResult(this.publicationInformation, this.id, this.domain, this.photoGalleryListLoadUrl, this.sectionName, this.sectionNameEng, this.sectionId);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

    /**
     * Only Builder.build() calls this constructor, and only after its checks, so the first three
     * fields are never null.
     */
    private AutoValue_PhotoGalleryDeeplinkResult(PublicationInformation publicationInformation, String id, String domain, String photoGalleryListLoadUrl, String sectionName, String sectionNameEng, String sectionId) {
        this.publicationInformation = publicationInformation;
        this.id = id;
        this.domain = domain;
        this.photoGalleryListLoadUrl = photoGalleryListLoadUrl;
        this.sectionName = sectionName;
        this.sectionNameEng = sectionNameEng;
        this.sectionId = sectionId;
    }

    @Override
    public PublicationInformation getPublicationInformation() {
        return this.publicationInformation;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getDomain() {
        return this.domain;
    }

    @Override
    public String getPhotoGalleryListLoadUrl() {
        return this.photoGalleryListLoadUrl;
    }

    @Override
    public String getSectionName() {
        return this.sectionName;
    }

    @Override
    public String getSectionNameEng() {
        return this.sectionNameEng;
    }

    @Override
    public String getSectionId() {
        return this.sectionId;
    }

    /**
     * Lists all seven values, with unset optional ones printed as "null".
     */
    @Override
    public String toString() {
        return "PhotoGalleryDeeplinkResult{publicationInformation=" + this.publicationInformation + ", id=" + this.id + ", domain=" + this.domain + ", photoGalleryListLoadUrl=" + this.photoGalleryListLoadUrl + ", sectionName=" + this.sectionName + ", sectionNameEng=" + this.sectionNameEng + ", sectionId=" + this.sectionId + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        // The check is against the abstract type, so any PhotoGalleryDeeplinkResult with equal
        // getter values counts as equal, not only instances of this class.
        if (o instanceof PhotoGalleryDeeplinkResult) {
            PhotoGalleryDeeplinkResult that = (PhotoGalleryDeeplinkResult) o;
            // The required fields are dereferenced directly because the builder guarantees they
            // are non-null. Each optional field is equal when both sides are null or when equals
            // holds.
            if (!(this.publicationInformation.equals(that.getPublicationInformation()) && this.id.equals(that.getId()) && this.domain.equals(that.getDomain()) && (this.photoGalleryListLoadUrl != null ? this.photoGalleryListLoadUrl.equals(that.getPhotoGalleryListLoadUrl()) : that.getPhotoGalleryListLoadUrl() == null) && (this.sectionName != null ? this.sectionName.equals(that.getSectionName()) : that.getSectionName() == null) && (this.sectionNameEng != null ? this.sectionNameEng.equals(that.getSectionNameEng()) : that.getSectionNameEng() == null) && (this.sectionId != null ? this.sectionId.equals(that.getSectionId()) : that.getSectionId() == null))) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int sectionIdHash = 0;
        // Each step multiplies by 1000003 and XORs in the next field's hash, starting from
        // publicationInformation.hashCode() ^ 1000003. Int overflow simply wraps. A null optional
        // field contributes 0, so two results that are both null in a field hash alike, which
        // matches equals.
        int h = (((((((((((this.publicationInformation.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.domain.hashCode()) * 1000003) ^ (this.photoGalleryListLoadUrl == null ? 0 : this.photoGalleryListLoadUrl.hashCode())) * 1000003) ^ (this.sectionName == null ? 0 : this.sectionName.hashCode())) * 1000003) ^ (this.sectionNameEng == null ? 0 : this.sectionNameEng.hashCode())) * 1000003;
        // sectionId is the last term and is XORed in without a further multiply.
        if (this.sectionId != null) {
            sectionIdHash = this.sectionId.hashCode();
        }
        return h ^ sectionIdHash;
    }
}
