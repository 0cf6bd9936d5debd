/*
 * Holds one article's display data as an immutable value and builds it through a nested builder
 * that checks required properties. Callers fill the Builder with setters and call build().
 * Required object properties are rejected as null by their setters, and build() throws if any
 * required property or either int id was never set. The finished object only returns stored
 * references, and its equals and hashCode walk all eighteen properties in the same order, so equal
 * objects always hash alike. toString lists every property by name for logging and debugging.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleCriticsRating;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleMovieItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItem;

import java.util.ArrayList;

/**
 * Every field is final and assigned once in the constructor. List fields keep the reference handed
 * to the builder rather than a copy, so a caller that later changes such a list also changes what
 * this object's getters return and what equals and hashCode see.
 */
final class AutoValue_ArticleResponse extends ArticleResponse {

  private final String ID;

  private final String headline;

  private final String micronUrl;

  private final String dateLine;

  private final ArrayList<ImageObject> imageObjectList;

  private final ArrayList<VideoObject> videoObjectList;

  private final ArrayList<StoryItem> storyItems;

  private final String webUrl;

  private final String publicationName;

  private final String publicationImageUrl;

  private final int publicationId;

  private final int languageId;

  private final String languageName;

  private final LoadDetailParameters loadDetailParameters;

  private final ArticleCriticsRating articleCriticsRating;

  private final ArrayList<ArticleMovieItem> articleMovieItems;

  private final String genre;

  private final SectionInformation sectionInformation;

  /**
   * Private, so instances come only from Builder.build(), which checks required properties before
   * calling here. The constructor itself does no null checks and simply stores each argument.
   */
  private AutoValue_ArticleResponse(
      String ID,
      String headline,
      String micronUrl,
      String dateLine,
      ArrayList<ImageObject> imageObjectList,
      ArrayList<VideoObject> videoObjectList,
      ArrayList<StoryItem> storyItems,
      String webUrl,
      String publicationName,
      String publicationImageUrl,
      int publicationId,
      int languageId,
      String languageName,
      LoadDetailParameters loadDetailParameters,
      ArticleCriticsRating articleCriticsRating,
      ArrayList<ArticleMovieItem> articleMovieItems,
      String genre,
      SectionInformation sectionInformation) {
    this.ID = ID;
    this.headline = headline;
    this.micronUrl = micronUrl;
    this.dateLine = dateLine;
    this.imageObjectList = imageObjectList;
    this.videoObjectList = videoObjectList;
    this.storyItems = storyItems;
    this.webUrl = webUrl;
    this.publicationName = publicationName;
    this.publicationImageUrl = publicationImageUrl;
    this.publicationId = publicationId;
    this.languageId = languageId;
    this.languageName = languageName;
    this.loadDetailParameters = loadDetailParameters;
    this.articleCriticsRating = articleCriticsRating;
    this.articleMovieItems = articleMovieItems;
    this.genre = genre;
    this.sectionInformation = sectionInformation;
  }

  @Override
  public String getID() {
    return ID;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  @Override
  public String getMicronUrl() {
    return micronUrl;
  }

  @Override
  public String getDateLine() {
    return dateLine;
  }

  @Override
  public ArrayList<ImageObject> getImageObjectList() {
    return imageObjectList;
  }

  @Override
  public ArrayList<VideoObject> getVideoObjectList() {
    return videoObjectList;
  }

  @Override
  public ArrayList<StoryItem> getStoryItems() {
    return storyItems;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String getPublicationName() {
    return publicationName;
  }

  @Override
  public String getPublicationImageUrl() {
    return publicationImageUrl;
  }

  @Override
  public int getPublicationId() {
    return publicationId;
  }

  @Override
  public int getLanguageId() {
    return languageId;
  }

  @Override
  public String getLanguageName() {
    return languageName;
  }

  @Override
  public LoadDetailParameters getLoadDetailParameters() {
    return loadDetailParameters;
  }

  @Override
  public ArticleCriticsRating getArticleCriticsRating() {
    return articleCriticsRating;
  }

  @Override
  public ArrayList<ArticleMovieItem> getArticleMovieItems() {
    return articleMovieItems;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public SectionInformation getSectionInformation() {
    return sectionInformation;
  }

  /**
   * Null optional properties print as "null", and each list prints through its own toString, so
   * the output can grow long for articles with many story items.
   */
  @Override
  public String toString() {
    return "ArticleResponse{"
        + "ID=" + ID + ", "
        + "headline=" + headline + ", "
        + "micronUrl=" + micronUrl + ", "
        + "dateLine=" + dateLine + ", "
        + "imageObjectList=" + imageObjectList + ", "
        + "videoObjectList=" + videoObjectList + ", "
        + "storyItems=" + storyItems + ", "
        + "webUrl=" + webUrl + ", "
        + "publicationName=" + publicationName + ", "
        + "publicationImageUrl=" + publicationImageUrl + ", "
        + "publicationId=" + publicationId + ", "
        + "languageId=" + languageId + ", "
        + "languageName=" + languageName + ", "
        + "loadDetailParameters=" + loadDetailParameters + ", "
        + "articleCriticsRating=" + articleCriticsRating + ", "
        + "articleMovieItems=" + articleMovieItems + ", "
        + "genre=" + genre + ", "
        + "sectionInformation=" + sectionInformation
        + "}";
  }

  /**
   * Accepts any ArticleResponse, not only this class, and reads the other side through its
   * getters. Required properties call equals directly, since build() never lets them be null;
   * optional ones use a null-aware comparison; the two int ids compare with ==.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleResponse) {
      ArticleResponse that = (ArticleResponse) o;
      return this.ID.equals(that.getID())
          && this.headline.equals(that.getHeadline())
          && (this.micronUrl == null ? that.getMicronUrl() == null : this.micronUrl.equals(that.getMicronUrl()))
          && this.dateLine.equals(that.getDateLine())
          && (this.imageObjectList == null ? that.getImageObjectList() == null : this.imageObjectList.equals(that.getImageObjectList()))
          && (this.videoObjectList == null ? that.getVideoObjectList() == null : this.videoObjectList.equals(that.getVideoObjectList()))
          && this.storyItems.equals(that.getStoryItems())
          && (this.webUrl == null ? that.getWebUrl() == null : this.webUrl.equals(that.getWebUrl()))
          && (this.publicationName == null ? that.getPublicationName() == null : this.publicationName.equals(that.getPublicationName()))
          && (this.publicationImageUrl == null ? that.getPublicationImageUrl() == null : this.publicationImageUrl.equals(that.getPublicationImageUrl()))
          && (this.publicationId == that.getPublicationId())
          && (this.languageId == that.getLanguageId())
          && this.languageName.equals(that.getLanguageName())
          && this.loadDetailParameters.equals(that.getLoadDetailParameters())
          && (this.articleCriticsRating == null ? that.getArticleCriticsRating() == null : this.articleCriticsRating.equals(that.getArticleCriticsRating()))
          && (this.articleMovieItems == null ? that.getArticleMovieItems() == null : this.articleMovieItems.equals(that.getArticleMovieItems()))
          && (this.genre == null ? that.getGenre() == null : this.genre.equals(that.getGenre()))
          && this.sectionInformation.equals(that.getSectionInformation());
    }
    return false;
  }

  /**
   * Starts at 1, and for each property multiplies by 1000003 and then XORs in that property's
   * hash, with 0 for a null optional. For example, if ID hashed to 5, h$ after the first property
   * would be 1000003 ^ 5 = 1000006. The order matches equals, so objects equal under equals get
   * the same result.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.ID.hashCode();
    h$ *= 1000003;
    h$ ^= this.headline.hashCode();
    h$ *= 1000003;
    h$ ^= (micronUrl == null) ? 0 : this.micronUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.dateLine.hashCode();
    h$ *= 1000003;
    h$ ^= (imageObjectList == null) ? 0 : this.imageObjectList.hashCode();
    h$ *= 1000003;
    h$ ^= (videoObjectList == null) ? 0 : this.videoObjectList.hashCode();
    h$ *= 1000003;
    h$ ^= this.storyItems.hashCode();
    h$ *= 1000003;
    h$ ^= (webUrl == null) ? 0 : this.webUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (publicationName == null) ? 0 : this.publicationName.hashCode();
    h$ *= 1000003;
    h$ ^= (publicationImageUrl == null) ? 0 : this.publicationImageUrl.hashCode();
    h$ *= 1000003;
    // The int ids are XORed in as their own value rather than through a hash call.
    h$ ^= this.publicationId;
    h$ *= 1000003;
    h$ ^= this.languageId;
    h$ *= 1000003;
    h$ ^= this.languageName.hashCode();
    h$ *= 1000003;
    h$ ^= this.loadDetailParameters.hashCode();
    h$ *= 1000003;
    h$ ^= (articleCriticsRating == null) ? 0 : this.articleCriticsRating.hashCode();
    h$ *= 1000003;
    h$ ^= (articleMovieItems == null) ? 0 : this.articleMovieItems.hashCode();
    h$ *= 1000003;
    h$ ^= (genre == null) ? 0 : this.genre.hashCode();
    h$ *= 1000003;
    h$ ^= this.sectionInformation.hashCode();
    return h$;
  }

  /**
   * Mutable holder that gathers values one setter at a time; each setter returns this so calls can
   * be chained. Object fields start as null and are treated as unset, while the two int fields
   * rely on set$0 because 0 is a legal id.
   */
  static final class Builder extends ArticleResponse.Builder {
    private String ID;
    private String headline;
    private String micronUrl;
    private String dateLine;
    private ArrayList<ImageObject> imageObjectList;
    private ArrayList<VideoObject> videoObjectList;
    private ArrayList<StoryItem> storyItems;
    private String webUrl;
    private String publicationName;
    private String publicationImageUrl;
    private int publicationId;
    private int languageId;
    private String languageName;
    private LoadDetailParameters loadDetailParameters;
    private ArticleCriticsRating articleCriticsRating;
    private ArrayList<ArticleMovieItem> articleMovieItems;
    private String genre;
    private SectionInformation sectionInformation;
    /**
     * Bit 1 records that publicationId was set and bit 2 that languageId was set, so build() needs
     * the value 3 to know both were given.
     */
    private byte set$0;
    Builder() {
    }

    @Override
    public ArticleResponse.Builder setID(String ID) {
      // Required properties fail at once with a NullPointerException naming the property, rather
      // than waiting for build().
      if (ID == null) {
        throw new NullPointerException("Null ID");
      }
      this.ID = ID;
      return this;
    }

    @Override
    public ArticleResponse.Builder setHeadline(String headline) {
      if (headline == null) {
        throw new NullPointerException("Null headline");
      }
      this.headline = headline;
      return this;
    }

    /**
     * Optional property: null is accepted and stored, and build() never checks it.
     */
    @Override
    public ArticleResponse.Builder setMicronUrl(String micronUrl) {
      this.micronUrl = micronUrl;
      return this;
    }

    @Override
    public ArticleResponse.Builder setDateLine(String dateLine) {
      if (dateLine == null) {
        throw new NullPointerException("Null dateLine");
      }
      this.dateLine = dateLine;
      return this;
    }

    @Override
    public ArticleResponse.Builder setImageObjectList(ArrayList<ImageObject> imageObjectList) {
      this.imageObjectList = imageObjectList;
      return this;
    }

    @Override
    public ArticleResponse.Builder setVideoObjectList(ArrayList<VideoObject> videoObjectList) {
      this.videoObjectList = videoObjectList;
      return this;
    }

    @Override
    public ArticleResponse.Builder setStoryItems(ArrayList<StoryItem> storyItems) {
      if (storyItems == null) {
        throw new NullPointerException("Null storyItems");
      }
      this.storyItems = storyItems;
      return this;
    }

    @Override
    public ArticleResponse.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public ArticleResponse.Builder setPublicationName(String publicationName) {
      this.publicationName = publicationName;
      return this;
    }

    @Override
    public ArticleResponse.Builder setPublicationImageUrl(String publicationImageUrl) {
      this.publicationImageUrl = publicationImageUrl;
      return this;
    }

    /**
     * Marks the id as set even when the value is 0, which a plain int field could not tell apart
     * from never being set.
     */
    @Override
    public ArticleResponse.Builder setPublicationId(int publicationId) {
      this.publicationId = publicationId;
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public ArticleResponse.Builder setLanguageId(int languageId) {
      this.languageId = languageId;
      set$0 |= (byte) 2;
      return this;
    }

    @Override
    public ArticleResponse.Builder setLanguageName(String languageName) {
      if (languageName == null) {
        throw new NullPointerException("Null languageName");
      }
      this.languageName = languageName;
      return this;
    }

    @Override
    public ArticleResponse.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
      if (loadDetailParameters == null) {
        throw new NullPointerException("Null loadDetailParameters");
      }
      this.loadDetailParameters = loadDetailParameters;
      return this;
    }

    @Override
    public ArticleResponse.Builder setArticleCriticsRating(ArticleCriticsRating articleCriticsRating) {
      this.articleCriticsRating = articleCriticsRating;
      return this;
    }

    @Override
    public ArticleResponse.Builder setArticleMovieItems(ArrayList<ArticleMovieItem> articleMovieItems) {
      this.articleMovieItems = articleMovieItems;
      return this;
    }

    @Override
    public ArticleResponse.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }

    @Override
    public ArticleResponse.Builder setSectionInformation(SectionInformation sectionInformation) {
      if (sectionInformation == null) {
        throw new NullPointerException("Null sectionInformation");
      }
      this.sectionInformation = sectionInformation;
      return this;
    }

    @Override
    public ArticleResponse build() {
      // Fast path: builds only when both int ids were set and all seven required object properties
      // are non-null. Calling build() again returns a new, equal object from the same builder
      // state.
      if (set$0 == 3
          && ID != null
          && headline != null
          && dateLine != null
          && storyItems != null
          && languageName != null
          && loadDetailParameters != null
          && sectionInformation != null) {
        return new AutoValue_ArticleResponse(
            this.ID,
            this.headline,
            this.micronUrl,
            this.dateLine,
            this.imageObjectList,
            this.videoObjectList,
            this.storyItems,
            this.webUrl,
            this.publicationName,
            this.publicationImageUrl,
            this.publicationId,
            this.languageId,
            this.languageName,
            this.loadDetailParameters,
            this.articleCriticsRating,
            this.articleMovieItems,
            this.genre,
            this.sectionInformation);
      }
      // Reached when something is missing. Every absent required property is appended, each with a
      // leading space, in declaration order. For example, if only ID and languageId were never
      // set, the message reads "Missing required properties: ID languageId".
      StringBuilder missing = new StringBuilder();
      if (ID == null) {
        missing.append(" ID");
      }
      if (headline == null) {
        missing.append(" headline");
      }
      if (dateLine == null) {
        missing.append(" dateLine");
      }
      if (storyItems == null) {
        missing.append(" storyItems");
      }
      // Tests each bit on its own so that the message names exactly which id was skipped.
      if ((set$0 & 1) == 0) {
        missing.append(" publicationId");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" languageId");
      }
      if (languageName == null) {
        missing.append(" languageName");
      }
      if (loadDetailParameters == null) {
        missing.append(" loadDetailParameters");
      }
      if (sectionInformation == null) {
        missing.append(" sectionInformation");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
