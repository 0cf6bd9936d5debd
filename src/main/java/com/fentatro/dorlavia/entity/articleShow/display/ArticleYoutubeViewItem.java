/*
 * Immutable article element for an embedded YouTube video, identified by its video id and
 * thumbnail, with a title, an autoplay flag, a screen path and optional publication information.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class ArticleYoutubeViewItem implements ArticleElement {
  public abstract String getYoutubeID() ;
  public abstract String getThumbNailUrl() ;
  public abstract String getTitle();
  public abstract Boolean getAutoPlayEnabled() ;
  public abstract String getScreenPath() ;
  @Nullable public abstract PublicationInformation getPublicationInformation() ;

  /**
   * The parameters put the thumbnail first and the id second, the reverse of the getters. Title
   * and screen path become empty strings and autoplay becomes false because the builder requires
   * all three, while publication information stays null.
   */
  public static ArticleYoutubeViewItem createItem(String thumbNailUrl , String youtubeId) {
    return builder()
        .setYoutubeID(youtubeId)
        .setThumbNailUrl(thumbNailUrl)
        .setTitle("")
        .setAutoPlayEnabled(false)
        .setScreenPath("")
        .build();
  }

  public static Builder builder() {
    return new AutoValue_ArticleYoutubeViewItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setYoutubeID(String youtubeID) ;
    public abstract Builder setThumbNailUrl(String thumbNailUrl) ;
    public abstract Builder setTitle(String title) ;
    public abstract Builder setAutoPlayEnabled(Boolean mValue) ;
    public abstract Builder setScreenPath(String screenPath) ;
    public abstract Builder setPublicationInformation(PublicationInformation publicationInformation) ;
    public abstract ArticleYoutubeViewItem build();
  }
}
