/*
 * Immutable article element for a publication bookmark row: the publication icon and name, the
 * article title and date line, the two bookmark toast texts, and optional share and load-detail
 * data. It has no factory method, so callers use the builder and must set all six string
 * properties.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

@AutoValue
public abstract class ArticlePubBookmarkItem implements ArticleElement {
  public abstract String getPubIconSrc() ;
  public abstract String getPubName() ;
  public abstract String getTitle() ;
  public abstract String getDateLine() ;
  public abstract String getBookmarkRemovedText();
  public abstract String getSuccessfullyBookmarkedText();
  /**
   * The share parameters and the load-detail parameters are the only properties that may be null
   * or be left unset.
   */
  @Nullable public abstract ArticleShareParamItem getArticleShareParamItem() ;
  @Nullable public abstract LoadDetailParameters getLoadDetailParameters() ;


  public static Builder builder() {
    return new AutoValue_ArticlePubBookmarkItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setPubIconSrc(String pubIconSrc);
    public abstract Builder setPubName(String pubName);
    public abstract Builder setTitle(String title);
    public abstract Builder setDateLine(String dateLine);
    public abstract Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters);
    public abstract Builder setArticleShareParamItem(ArticleShareParamItem articleShareParamItem);
    public abstract Builder setBookmarkRemovedText(String bookmarkRemovedText);
    public abstract Builder setSuccessfullyBookmarkedText(String successfullyBookmarkedText);
    public abstract ArticlePubBookmarkItem build();
  }
}
