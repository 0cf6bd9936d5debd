/*
 * Defines the abstract shape of a player entry: a builder contract, read-only getters, the entry
 * kinds and two helpers. builder() hands out the concrete builder from AutoValue_VideoPlayerItem,
 * and toBuilder() goes back the other way. empty() uses builder() to make a placeholder item, and
 * getVideoId() derives a single identifier from the stored URL fields.
 */
package com.fentatro.dorlavia.entity.player.video;

import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.videoshow.domainobject.PlayUrl;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

import java.util.Collections;
import java.util.List;

abstract public class VideoPlayerItem {
    abstract static public class Builder {
        public abstract Builder setType(Type type);
        public abstract Builder setYoutubeID(String youtubeID);
        public abstract Builder setImageUrl(String imageUrl);
        public abstract Builder setVideoUrl(String videoUrl);
        public abstract Builder setMultipleVideoUrls(List<PlayUrl> multipleVideoUrls);
        public abstract Builder setWebUrl(String webUrl);
        public abstract Builder setVideoItem(VideoItem videoItem);
        public abstract Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput);
        public abstract VideoPlayerItem build();
    }
    public static Builder builder() {
        return new AutoValue_VideoPlayerItem.Builder();
    }
    abstract public Builder toBuilder();

    abstract public Type getType();

    abstract public String getYoutubeID();

    abstract public String getImageUrl();

    abstract public String getVideoUrl();

    abstract public List<PlayUrl> getMultipleVideoUrls();

    abstract public String getWebUrl();

    abstract public VideoItem getVideoItem();

    abstract public VideoAnalyticsInput getVideoAnalyticsInput();

    public enum Type {
        EMPTY,
        HTML,
        YOUTUBE,
        AD,
        NATIVE,
        SLIKE
    }
    /**
     * Sets every string field to "" and the list to an empty list, leaving only videoItem null, so
     * readers of a placeholder get empty values rather than null for most fields.
     */
    public static VideoPlayerItem empty() {
        return builder()
                .setType(Type.EMPTY)
                .setVideoUrl("")
                .setWebUrl("")
                .setYoutubeID("")
                .setMultipleVideoUrls(Collections.emptyList())
                .setImageUrl("")
                .setVideoAnalyticsInput(VideoAnalyticsInput.builder().build())
                .build();
    }

    /**
     * Falls back in the order videoUrl, youtubeID, webUrl, then "". For example, videoUrl "" with
     * youtubeID "abc" gives "abc". webUrl is taken even when empty, because only null is replaced
     * at the end.
     */
    public String getVideoId() {
        String videoId = getVideoUrl();
        if(videoId == null || videoId.isEmpty()){
            videoId = getYoutubeID();
        }
        if(videoId == null || videoId.isEmpty()) {
            videoId = getWebUrl();
        }
        if(videoId == null){
            videoId = "";
        }
        return videoId;
    }
}
