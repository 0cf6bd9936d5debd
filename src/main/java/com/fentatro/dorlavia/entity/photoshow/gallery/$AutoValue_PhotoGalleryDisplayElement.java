/*
 * Holds an immutable pair of a gallery content type and the content it describes; both values are
 * required and are rejected when null, both in the constructor and in the builder. Equality and
 * hashing use both values. The nested builder collects the two values one at a time, then build
 * creates the concrete final subclass.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

abstract class $AutoValue_PhotoGalleryDisplayElement extends PhotoGalleryDisplayElement {

    private final PhotoGalleryContentType photoGalleryContentType;
    private final PhotoGalleryContent photoGalleryContent;

    $AutoValue_PhotoGalleryDisplayElement(
            PhotoGalleryContentType photoGalleryContentType,
            PhotoGalleryContent photoGalleryContent) {
        // Throws before any field is stored, so a null argument stops construction; the message
        // names the parameter.
        if (photoGalleryContentType == null) {
            throw new NullPointerException("Null photoGalleryContentType");
        }
        this.photoGalleryContentType = photoGalleryContentType;
        if (photoGalleryContent == null) {
            throw new NullPointerException("Null photoGalleryContent");
        }
        this.photoGalleryContent = photoGalleryContent;
    }

    @Override
    public PhotoGalleryContentType getPhotoGalleryContentType() {
        return photoGalleryContentType;
    }

    @Override
    public PhotoGalleryContent getPhotoGalleryContent() {
        return photoGalleryContent;
    }

    @Override
    public String toString() {
        return "PhotoGalleryDisplayElement{"
                + "photoGalleryContentType=" + photoGalleryContentType + ", "
                + "photoGalleryContent=" + photoGalleryContent
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any PhotoGalleryDisplayElement through its getters, so another
        // implementation with equal type and content counts as equal. Both fields are known to be
        // non-null, so no null guards are needed.
        if (o instanceof PhotoGalleryDisplayElement) {
            PhotoGalleryDisplayElement that = (PhotoGalleryDisplayElement) o;
            return (this.photoGalleryContentType.equals(that.getPhotoGalleryContentType()))
                    && (this.photoGalleryContent.equals(that.getPhotoGalleryContent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field is folded in by multiplying by 1000003 and then XORing its
        // hash. Int overflow simply wraps, which does not matter for hashing. The first step gives
        // 1 * 1000003 = 1000003 before the type's hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= photoGalleryContentType.hashCode();
        h *= 1000003;
        h ^= photoGalleryContent.hashCode();
        return h;
    }

    /**
     * This builder is mutable and unsynchronized. Its setters return the builder for chaining, and
     * both fields stay null until their setters are called.
     */
    static class Builder extends PhotoGalleryDisplayElement.Builder {
        private PhotoGalleryContentType photoGalleryContentType;
        private PhotoGalleryContent photoGalleryContent;
        Builder() {
        }
        @Override
        public PhotoGalleryDisplayElement.Builder setPhotoGalleryContentType(PhotoGalleryContentType photoGalleryContentType) {
            if (photoGalleryContentType == null) {
                throw new NullPointerException("Null photoGalleryContentType");
            }
            this.photoGalleryContentType = photoGalleryContentType;
            return this;
        }
        @Override
        public PhotoGalleryDisplayElement.Builder setPhotoGalleryContent(PhotoGalleryContent photoGalleryContent) {
            if (photoGalleryContent == null) {
                throw new NullPointerException("Null photoGalleryContent");
            }
            this.photoGalleryContent = photoGalleryContent;
            return this;
        }
        @Override
        public PhotoGalleryDisplayElement build() {
            // The reference fields double as "was set" markers, because their setters reject null.
            // If neither setter was called, the message is "Missing required properties:
            // photoGalleryContentType photoGalleryContent".
            if (photoGalleryContentType == null || photoGalleryContent == null) {
                StringBuilder missing = new StringBuilder();
                if (photoGalleryContentType == null) {
                    missing.append(" photoGalleryContentType");
                }
                if (photoGalleryContent == null) {
                    missing.append(" photoGalleryContent");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_PhotoGalleryDisplayElement(
                    this.photoGalleryContentType,
                    this.photoGalleryContent);
        }
    }

}
