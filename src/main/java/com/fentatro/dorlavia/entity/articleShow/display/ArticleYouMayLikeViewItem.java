/*
 * Immutable article element that carries only the article id for a related-content block.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleYouMayLikeViewItem implements ArticleElement {

  public abstract String getArticleID() ;

  /**
   * Stores the id without any checks: a null id makes the builder throw, while an empty string is
   * accepted.
   */
  public static ArticleYouMayLikeViewItem createItem(String articleId) {
    return builder()
        .setArticleID(articleId)
        .build();
  }

  public static Builder builder() {
    return new AutoValue_ArticleYouMayLikeViewItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setArticleID(String articleId) ;
    public abstract ArticleYouMayLikeViewItem build();
  }
}
