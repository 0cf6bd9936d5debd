/*
 * Describes one video: identity, texts, URLs, type and playback flags. It implements Parcelable,
 * and it implements VideoItemObject so it can sit inside a VideoListItem. builder() presets the
 * two restriction flags, and empty() builds a fixed placeholder. toPlayerItem() turns the item
 * into a VideoPlayerItem builder, placing getPlayUrl() in a different field according to the
 * VideoType.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class VideoItem implements Parcelable, VideoItemObject {
    public abstract String getIdentifier();

    @Nullable
    public abstract String getTitle();

    @Nullable
    public abstract String getSubTitle();

    @Nullable
    public abstract String getThumbnailUrl();

    @Nullable
    public abstract String getPlayUrl();

    public abstract List<PlayUrl> getPlayUrls();

    public abstract VideoType getVideoType();

    @Nullable
    public abstract PublicationInformation getPublicationInformation();

    @Nullable
    public abstract String getDuration();

    @Nullable
    public abstract String getAdTagUrl();

    @Nullable
    public abstract String getVideoDetailUrl();

    @Nullable
    public abstract String getMicronUrl();

    @Nullable
    public abstract String getWebUrl();

    @Nullable
    public abstract String getAg();

    public abstract boolean getIsLiveTv();

    public abstract Boolean getAutoPlayEnabled();

    public abstract boolean getPlaybackAllowedByGeoRestrictions();

    public abstract boolean getVideoRestrictionsCheckRequired();

    /**
     * Copies all current values into a new builder, so one property can change while the others
     * are kept.
     */
    public abstract Builder toBuilder();

    /**
     * Presets playback as allowed and the restriction check as not required; callers may override
     * both. The identifier, play URL list, video type, live flag and auto-play flag still have to
     * be set before build().
     */
    public static Builder builder() {
        return new $AutoValue_VideoItem.Builder()
                .setPlaybackAllowedByGeoRestrictions(true)
                .setVideoRestrictionsCheckRequired(false);
    }

    /**
     * Overrides the geo flag to false and uses the EMPTY type. Publication information, video
     * detail URL and ag are left unset, so they are null.
     */
    public static VideoItem empty() {
        return VideoItem.builder()
                .setPlaybackAllowedByGeoRestrictions(false)
                .setVideoType(VideoType.EMPTY)
                .setIdentifier("")
                .setAdTagUrl("")
                .setDuration("")
                .setPlayUrl("")
                .setSubTitle("")
                .setThumbnailUrl("")
                .setVideoRestrictionsCheckRequired(false)
                .setTitle("")
                .setMicronUrl("")
                .setWebUrl("")
                .setIsLiveTv(false)
                .setAutoPlayEnabled(true)
                .setPlayUrls(Collections.<PlayUrl>emptyList())
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setIdentifier(String identifier);

        public abstract Builder setTitle(@Nullable String title);

        public abstract Builder setSubTitle(@Nullable String subTitle);

        public abstract Builder setThumbnailUrl(@Nullable String thumbnailUrl);

        public abstract Builder setPlayUrl(@Nullable String playUrl);

        public abstract Builder setPlayUrls(List<PlayUrl> playUrls);

        public abstract Builder setVideoType(VideoType videoType);

        public abstract Builder setPublicationInformation(@Nullable PublicationInformation publicationInformation);

        public abstract Builder setDuration(@Nullable String duration);

        public abstract Builder setAdTagUrl(@Nullable String adTagUrl);

        public abstract Builder setVideoDetailUrl(@Nullable String videoDetailUrl);

        public abstract Builder setMicronUrl(@Nullable String sMicronUrl);

        public abstract Builder setWebUrl(@Nullable String sWebUrl);

        public abstract Builder setAg(@Nullable String ag);

        public abstract Builder setIsLiveTv(boolean isLiveTv);

        public abstract Builder setAutoPlayEnabled(Boolean autoPlayEnabled);

        public abstract Builder setPlaybackAllowedByGeoRestrictions(boolean playbackAllowedByGeoRestrictions);

        public abstract Builder setVideoRestrictionsCheckRequired(boolean videoRestrictionsCheckRequired);

        public abstract VideoItem build();
    }

    /**
     * Returns a builder rather than a built item, so the caller can add more fields and must call
     * build() itself.
     */
    public VideoPlayerItem.Builder toPlayerItem() {
        VideoPlayerItem.Builder playerItem = VideoPlayerItem.builder();
        // This value stays only for a VideoType constant that has no case below.
        VideoPlayerItem.Type type = VideoPlayerItem.Type.EMPTY;
        switch (getVideoType()) {
            // An EMPTY video becomes an HTML player item but sets no web URL.
            case EMPTY:
                type = VideoPlayerItem.Type.HTML;
                break;
            case SLIKE:
                type = VideoPlayerItem.Type.SLIKE;
                // The same getPlayUrl() string is read as a video URL for SLIKE and NATIVE, as a
                // YouTube ID for YOUTUBE, and as a web URL for HTML.
                playerItem.setVideoUrl(getPlayUrl());
                break;
            case NATIVE:
                type = VideoPlayerItem.Type.NATIVE;
                playerItem.setVideoUrl(getPlayUrl());
                // Only NATIVE also passes the full list of alternative PlayUrl entries.
                playerItem.setMultipleVideoUrls(getPlayUrls());
                break;
            case YOUTUBE:
                type = VideoPlayerItem.Type.YOUTUBE;
                playerItem.setYoutubeID(getPlayUrl());
                break;
            case HTML:
                type = VideoPlayerItem.Type.HTML;
                playerItem.setWebUrl(getPlayUrl());
                break;
        }
        // The thumbnail is copied for every type, EMPTY included.
        playerItem.setImageUrl(getThumbnailUrl());
        // Attaches this item to the player item, so the player side can reach the original data.
        return playerItem.setVideoItem(this)
                .setType(type);
    }
}
