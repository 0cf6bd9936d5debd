/*
 * Immutable value describing one bookmark action, assembled through an AutoValue builder.
 * Publication information and type are required, while the id, detail URL, thumbnail URL and raw
 * JSON may stay null.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;

@AutoValue
abstract public class BookmarkRequest {

    public abstract PublicationInformation getPublicationInformation();
    @Nullable
    public abstract String getId();
    public abstract ArticleShowType getType();
    @Nullable
    public abstract String getDetailUrl();
    @Nullable
    public abstract String getThumbnailUrl();
    @Nullable
    public abstract String getJson();

    /**
     * Returns a new empty builder. Under AutoValue rules, build() throws IllegalStateException if
     * publication information or type was never set, and the setters for those two reject null.
     */
    public static Builder builder() {
         return new AutoValue_BookmarkRequest.Builder();
    }
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);
        public abstract Builder setId(String id);
        public abstract Builder setType(ArticleShowType type);
        public abstract Builder setDetailUrl(String detailUrl);
        public abstract Builder setThumbnailUrl(String thumbnailUrl);
        /**
         * The JSON is kept as an opaque string and is not parsed here.
         */
        public abstract Builder setJson(String json);
        public abstract BookmarkRequest build();
    }

}
