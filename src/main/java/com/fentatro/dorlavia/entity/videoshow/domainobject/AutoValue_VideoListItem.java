/*
 * Immutable value for one entry of a video list: its view type, the item object it shows and an
 * identifier string. The nested Builder rejects null in every setter, and build refuses to create
 * an instance until all three are set. Every instance therefore holds three non-null values, which
 * lets equals, hashCode and toString use the fields without null checks.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;

final class AutoValue_VideoListItem extends VideoListItem {

    private final VideoListViewType videoListViewType;
    private final VideoItemObject videoItemObject;
    private final String identifier;

    private AutoValue_VideoListItem(
            VideoListViewType videoListViewType,
            VideoItemObject videoItemObject,
            String identifier) {
        this.videoListViewType = videoListViewType;
        this.videoItemObject = videoItemObject;
        this.identifier = identifier;
    }

    @Override
    public VideoListViewType getVideoListViewType() {
        return videoListViewType;
    }

    @Override
    public VideoItemObject getVideoItemObject() {
        return videoItemObject;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        return "VideoListItem{"
                + "videoListViewType=" + videoListViewType
                + ", videoItemObject=" + videoItemObject
                + ", identifier=" + identifier
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any VideoListItem through its getters, field by field with equals, so
        // an instance of another subclass holding the same values is equal to this one.
        if (o instanceof VideoListItem) {
            VideoListItem that = (VideoListItem) o;
            return (this.videoListViewType.equals(that.getVideoListViewType()))
                    && (this.videoItemObject.equals(that.getVideoItemObject()))
                    && (this.identifier.equals(that.getIdentifier()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in
        // that field's hash. Changing the field order changes the hash values but not equality.
        int h = 1;
        h *= 1000003;
        h ^= this.videoListViewType.hashCode();
        h *= 1000003;
        h ^= this.videoItemObject.hashCode();
        h *= 1000003;
        h ^= this.identifier.hashCode();
        return h;
    }

    static final class Builder extends VideoListItem.Builder {
        private VideoListViewType videoListViewType;
        private VideoItemObject videoItemObject;
        private String identifier;

        /**
         * Package-private, so builders can only be created from inside this package.
         */
        Builder() {
        }

        @Override
        public VideoListItem.Builder setVideoListViewType(VideoListViewType videoListViewType) {
            if (videoListViewType == null) {
                throw new NullPointerException("Null videoListViewType");
            }
            this.videoListViewType = videoListViewType;
            return this;
        }

        @Override
        public VideoListItem.Builder setVideoItemObject(VideoItemObject videoItemObject) {
            if (videoItemObject == null) {
                throw new NullPointerException("Null videoItemObject");
            }
            this.videoItemObject = videoItemObject;
            return this;
        }

        @Override
        public VideoListItem.Builder setIdentifier(String identifier) {
            if (identifier == null) {
                throw new NullPointerException("Null identifier");
            }
            this.identifier = identifier;
            return this;
        }

        @Override
        public VideoListItem build() {
            // Each field is checked separately so that every missing one is listed. Example: a
            // builder given only an identifier throws with "Missing required properties:
            // videoListViewType videoItemObject".
            if (videoListViewType == null ||
                    videoItemObject == null ||
                    identifier == null) {
                StringBuilder missing = new StringBuilder();
                if (videoListViewType == null) {
                    missing.append(" videoListViewType");
                }
                if (videoItemObject == null) {
                    missing.append(" videoItemObject");
                }
                if (identifier == null) {
                    missing.append(" identifier");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_VideoListItem(
                    videoListViewType,
                    videoItemObject,
                    identifier);
        }
    }

}
