/*
 * Immutable article element for an embedded video, built from a story video entry plus app
 * configuration and convertible into the player's VideoItem. createItem copies the URL, thumbnail,
 * domain and id from the story item and derives a detail URL from the configured URLs, the id and
 * the domain. It fills title, autoplay and screen path with empty or false defaults. The builder
 * presets the video type, so callers set it only when it differs.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.detailutil.DetailModelUtils;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryVideoViewItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;

@AutoValue
public abstract class ArticleVideoViewItem implements ArticleElement {
    public abstract String getVideoUrl() ;
    public abstract String getThumbNailUrl() ;
    public abstract String getDomain();
    public abstract String getTitle();
    public abstract String getId() ;
    /**
     * Autoplay is a boxed Boolean, so the builder rejects null for it just as it does for the
     * strings, instead of defaulting to false.
     */
    public abstract Boolean getAutoPlayEnabled() ;
    public abstract String getScreenPath() ;
    @NonNull
    public abstract VideoType getVideoType() ;
    public abstract String getDetailUrl() ;

    @Nullable public abstract PublicationInformation getPublicationInformation() ;

    /**
     * Starts from VideoItem.empty() so that fields not copied here keep whatever that empty item
     * holds. Only play URL, video type and thumbnail carry over, while title, id, domain and
     * detail URL are dropped.
     */
    public VideoItem toVideoItem() {
        return VideoItem.empty().toBuilder()
                .setPlayUrl(getVideoUrl())
                .setVideoType(getVideoType())
                .setThumbnailUrl(getThumbNailUrl())
                .build();
    }

    public static ArticleVideoViewItem createItem(StoryVideoViewItem item , ConfigurationData configurationData) {
        return  builder()
                .setVideoUrl(item.getVideoUrl())
                .setThumbNailUrl(item.getThumbNailUrl())
                .setDomain(item.getDomain())
                .setId(item.getId())
                .setDetailUrl(DetailModelUtils.getVideoDetailUrl(configurationData.getUrls() ,
                                                                    item.getId() ,
                                                                    item.getDomain()))
                .setTitle("")
                .setAutoPlayEnabled(false)
                .setScreenPath("")
                .build() ;
    }


    public static Builder builder() {
        // Presetting YOUTUBE means every builder, including the one createItem uses, yields a
        // YouTube type unless setVideoType overrides it later in the chain.
        return new AutoValue_ArticleVideoViewItem.Builder()
                .setVideoType(VideoType.YOUTUBE) ;
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setVideoUrl(String videoUrl) ;
        public abstract Builder setThumbNailUrl(String thumbNailUrl) ;
        public abstract Builder setDomain(String domain) ;
        public abstract Builder setDetailUrl(String detailUrl) ;
        public abstract Builder setTitle(String title) ;
        public abstract Builder setId(String id) ;
        public abstract Builder setAutoPlayEnabled(Boolean mValue) ;
        public abstract Builder setScreenPath(String screenPath) ;
        public abstract Builder setVideoType(VideoType videoType) ;
        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation) ;
        public abstract ArticleVideoViewItem build();
    }
}
