/*
 * Immutable article element holding a body text together with the article title, web URL and
 * micron URL, plus optional load-detail parameters.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

@AutoValue
public abstract class ArticleTTSTextviewItem implements ArticleElement {
  public abstract String getText();
  public abstract String getTitle() ;
  public abstract String getWebUrl() ;
  public abstract String getMicronUrl() ;
  /**
   * Only the load-detail parameters may be null; all four strings must be set before build.
   */
  @Nullable public abstract LoadDetailParameters getLoadDetailParameters() ;

  public static Builder builder() {
    return new AutoValue_ArticleTTSTextviewItem.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setText(String text);
    public abstract Builder setTitle(String title);
    public abstract Builder setWebUrl(String webUrl);
    public abstract Builder setMicronUrl(String micronUrl);
    public abstract Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters);
    public abstract ArticleTTSTextviewItem build();
  }
}
