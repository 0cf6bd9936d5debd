/*
 * Describes one loaded article: its publication and language, the LoadDetailParameters used to
 * fetch it, and its image, video, story and movie item lists. It also carries the critics rating,
 * SectionInformation, URLs, headline, genre and dateline. As an @AutoValue type, its immutable
 * implementation with equals, hashCode and toString over all eighteen properties comes from the
 * AutoValue library, and instances are assembled through builder().
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleCriticsRating;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleMovieItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItem;

import java.util.ArrayList;

/**
 * Has section Information and different show items that are part of it
 */
@AutoValue
public abstract class ArticleResponse {

  /**
   * Returns a new, empty builder. None of the properties is marked nullable, so under AutoValue's
   * rules each must be given a non-null value or build() throws.
   */
  public static Builder builder() {
    return new AutoValue_ArticleResponse.Builder();
  }

  public abstract int getPublicationId();

  public abstract int getLanguageId();

  public abstract String getLanguageName();

  public abstract String getPublicationName();

  public abstract String getPublicationImageUrl();

  public abstract LoadDetailParameters getLoadDetailParameters();

  public abstract ArrayList<ImageObject> getImageObjectList();

  public abstract ArrayList<VideoObject> getVideoObjectList();

  public abstract ArrayList<StoryItem> getStoryItems();

  public abstract String getMicronUrl();

  public abstract String getWebUrl();

  public abstract String getID();

  public abstract String getHeadline();

  public abstract String getGenre();

  public abstract String getDateLine();

  public abstract ArrayList<ArticleMovieItem> getArticleMovieItems();

  public abstract ArticleCriticsRating getArticleCriticsRating();

  public abstract SectionInformation getSectionInformation();


  /**
   * Setters return the builder for chaining and may be called in any order; a later call to the
   * same setter replaces the earlier value.
   */
  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setPublicationId(int publicationId);

    public abstract Builder setLanguageId(int languageId);

    public abstract Builder setLanguageName(String languageName);

    public abstract Builder setPublicationName(String publicationName);

    public abstract Builder setPublicationImageUrl(String publicationImageUrl);

    public abstract Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters);

    public abstract Builder setImageObjectList(ArrayList<ImageObject> imageObjectList);

    public abstract Builder setVideoObjectList(ArrayList<VideoObject> videoObjectList);

    public abstract Builder setStoryItems(ArrayList<StoryItem> storyItems);

    public abstract Builder setMicronUrl(String micronUrl);

    public abstract Builder setWebUrl(String webUrl);

    public abstract Builder setID(String ID);

    public abstract Builder setHeadline(String headline);

    public abstract Builder setGenre(String genre);

    public abstract Builder setDateLine(String dateLine);

    public abstract Builder setArticleMovieItems(ArrayList<ArticleMovieItem> articleMovieItems);

    public abstract Builder setArticleCriticsRating(ArticleCriticsRating articleCriticsRating);

    public abstract Builder setSectionInformation(SectionInformation sectionInformation);
    /**
     * Throws IllegalStateException naming any property that was never set; otherwise returns a new
     * ArticleResponse holding the collected values.
     */
    public abstract ArticleResponse build();

  }
}
