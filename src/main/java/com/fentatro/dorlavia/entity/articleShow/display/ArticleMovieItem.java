/*
 * Immutable article element carrying a movie title and its details text.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleMovieItem implements ArticleElement {
  public abstract String getTitle() ;
  public abstract String getDetails() ;

  /**
   * Both values are required, so a null argument makes the builder throw instead of yielding an
   * item with a missing field.
   */
  public static ArticleMovieItem createResponse(String title, String details) {
    return builder()
            .setTitle(title)
            .setDetails(details)
            .build();
  }

  public static Builder builder() {
    return new AutoValue_ArticleMovieItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setTitle(String title) ;
    public abstract Builder setDetails(String details) ;
    public abstract ArticleMovieItem build();
  }
}
