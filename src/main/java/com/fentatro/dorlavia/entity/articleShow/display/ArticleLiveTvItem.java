/*
 * Immutable article element describing a live TV slot by channel id, stream URL and thumbnail URL,
 * built either through the builder or the createItem shortcut.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleLiveTvItem implements ArticleElement {

  public abstract String getChannelID();
  public abstract String getVideoUrl();
  public abstract String getThumbNailUrl();


    /**
     * The argument order is thumbnail, video, channel, which differs from the getter order, so
     * swapping two strings still compiles. All three values are required, so a null one fails in
     * the builder.
     */
    public static ArticleLiveTvItem createItem(String thumbNailUrl , String videoUrl , String channelId) {
        return   builder()
                .setVideoUrl(videoUrl)
                .setThumbNailUrl(thumbNailUrl)
                .setChannelID(channelId)
                .build() ;
    }


    public static Builder builder() {
        return new AutoValue_ArticleLiveTvItem.Builder();
    }
  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder setChannelID(String channelID);
    public abstract Builder setVideoUrl(String videoUrl);
    public abstract Builder setThumbNailUrl(String thumbNailUrl);


    public abstract ArticleLiveTvItem build();
  }
}
