/*
 * Immutable article element identifying a Twitter post by its ID, with a title and optional
 * publication information.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class ArticleTwitterViewItem implements ArticleElement {
  public abstract String getTitle() ;
  public abstract String getID() ;
  @Nullable public abstract PublicationInformation getPublicationInformation() ;

  /**
   * Sets the title to an empty string because the builder requires a title, and leaves publication
   * information null; callers that need either must use the builder directly.
   */
  public static ArticleTwitterViewItem createItem(String id) {
    return builder()
        .setTitle("")
        .setID(id)
        .build();
  }

  public static Builder builder() {
    return new AutoValue_ArticleTwitterViewItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setTitle(String title) ;

    public abstract Builder setID(String id) ;

    public abstract Builder setPublicationInformation(PublicationInformation publicationInformation) ;

    public abstract ArticleTwitterViewItem build();
  }

}
