package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

/**
 * All four strings are required, and build() fails if any is unset. The load-detail and share
 * parameters are the only optional parts.
 */
@AutoValue
public  abstract class ArticleTitleItem implements ArticleElement{
  public abstract String  getTitle();
  public abstract String  getLoadingTTSText();
  public abstract String  getPlayTTSText();
  public abstract String  getStopTTSText();
  @Nullable public abstract  LoadDetailParameters getLoadDetailParameters() ;
  @Nullable public  abstract ArticleShareParamItem getArticleShareParamItem() ;
  public static Builder builder() {
    return new AutoValue_ArticleTitleItem.Builder();
  }
  @AutoValue.Builder
  public abstract static class Builder{


     /*
    * @param title: title to be set
    * */
    public abstract Builder setTitle(String title);
    /*
     * @param loadingTTSText: TTS loading text to be set
     * */
    public abstract Builder setLoadingTTSText(String loadingTTSText);  //TTS loading text
    /*
     * @param playTTSText: TTS play text to be set
     * */
    public abstract Builder setPlayTTSText(String playTTSText);
    /*
     * @param stopTTSText: TTS stop text to be set
     * */
    public abstract Builder setStopTTSText(String stopTTSText);


    /**
     * Both this and the next setter may be skipped or given null.
     */
    public abstract Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) ;
    public abstract Builder setArticleShareParamItem(ArticleShareParamItem articleShareParamItem) ;
    public abstract ArticleTitleItem build();

  }
}
