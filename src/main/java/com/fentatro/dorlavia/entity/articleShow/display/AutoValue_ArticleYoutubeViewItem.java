/*
 * Holds the immutable values behind a YouTube element of an article: video id, thumbnail URL,
 * title, auto-play flag, screen path and optional publication information. Instances come only
 * from the nested Builder. Its setters fill fields one by one, and its build checks the five
 * required ones before calling the private constructor. Because build refuses a null for any
 * required value, equals and hashCode dereference those five fields without checks and handle null
 * only for publicationInformation. equals compares against any ArticleYoutubeViewItem through its
 * getters, so it does not depend on this concrete class.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_ArticleYoutubeViewItem extends ArticleYoutubeViewItem {
  private final String youtubeID;
  private final String thumbNailUrl;
  private final String title;
  private final Boolean autoPlayEnabled;
  private final String screenPath;
  /**
   * This is the one property that may be null. build does not check it, and equals, hashCode and
   * toString each treat null as a value of its own.
   */
  private final PublicationInformation publicationInformation;

  /**
   * Stores the values as given. The non-null checks for the first five happen in the Builder
   * before this runs.
   */
  private AutoValue_ArticleYoutubeViewItem(
      String youtubeID,
      String thumbNailUrl,
      String title,
      Boolean autoPlayEnabled,
      String screenPath,
      PublicationInformation publicationInformation) {
    this.youtubeID = youtubeID;
    this.thumbNailUrl = thumbNailUrl;
    this.title = title;
    this.autoPlayEnabled = autoPlayEnabled;
    this.screenPath = screenPath;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getYoutubeID() {
    return youtubeID;
  }

  @Override
  public String getThumbNailUrl() {
    return thumbNailUrl;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public Boolean getAutoPlayEnabled() {
    return autoPlayEnabled;
  }

  @Override
  public String getScreenPath() {
    return screenPath;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "ArticleYoutubeViewItem{"
        + "youtubeID=" + youtubeID + ", "
        + "thumbNailUrl=" + thumbNailUrl + ", "
        + "title=" + title + ", "
        + "autoPlayEnabled=" + autoPlayEnabled + ", "
        + "screenPath=" + screenPath + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleYoutubeViewItem) {
      ArticleYoutubeViewItem that = (ArticleYoutubeViewItem) o;
      // Fields are compared in declaration order, and the && chain stops at the first difference.
      // A null publicationInformation equals only another null one.
      return this.youtubeID.equals(that.getYoutubeID())
          && this.thumbNailUrl.equals(that.getThumbNailUrl())
          && this.title.equals(that.getTitle())
          && this.autoPlayEnabled.equals(that.getAutoPlayEnabled())
          && this.screenPath.equals(that.getScreenPath())
          && (this.publicationInformation == null ? that.getPublicationInformation() == null : this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
    // letting int overflow wrap. The multiply before each XOR makes the result depend on field
    // order, so swapping two same-typed values such as title and screenPath usually changes the
    // hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= youtubeID.hashCode();
    h$ *= 1000003;
    h$ ^= thumbNailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= autoPlayEnabled.hashCode();
    h$ *= 1000003;
    h$ ^= screenPath.hashCode();
    h$ *= 1000003;
    // A null publicationInformation adds 0, which keeps the hash in step with equals, where two
    // nulls count as equal.
    h$ ^= (publicationInformation == null) ? 0 : publicationInformation.hashCode();
    return h$;
  }

  /**
   * Mutable, unsynchronised collector of values. Each field stays null until its setter runs, and
   * build reads the fields without clearing them, so one builder can produce several equal items
   * or be changed between builds.
   */
  static final class Builder extends ArticleYoutubeViewItem.Builder {
    private String youtubeID;
    private String thumbNailUrl;
    private String title;
    private Boolean autoPlayEnabled;
    private String screenPath;
    private PublicationInformation publicationInformation;

    Builder() {
    }

    @Override
    public ArticleYoutubeViewItem.Builder setYoutubeID(String youtubeID) {
      if (youtubeID == null) {
        throw new NullPointerException("Null youtubeID");
      }
      this.youtubeID = youtubeID;
      return this;
    }

    @Override
    public ArticleYoutubeViewItem.Builder setThumbNailUrl(String thumbNailUrl) {
      if (thumbNailUrl == null) {
        throw new NullPointerException("Null thumbNailUrl");
      }
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }

    @Override
    public ArticleYoutubeViewItem.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public ArticleYoutubeViewItem.Builder setAutoPlayEnabled(Boolean autoPlayEnabled) {
      if (autoPlayEnabled == null) {
        throw new NullPointerException("Null autoPlayEnabled");
      }
      this.autoPlayEnabled = autoPlayEnabled;
      return this;
    }

    @Override
    public ArticleYoutubeViewItem.Builder setScreenPath(String screenPath) {
      if (screenPath == null) {
        throw new NullPointerException("Null screenPath");
      }
      this.screenPath = screenPath;
      return this;
    }

    @Override
    public ArticleYoutubeViewItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      // Unlike the other setters, this accepts null, which clears any earlier value.
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public ArticleYoutubeViewItem build() {
      // Gathers every missing required name before failing, so one exception lists them all. With
      // only title and screenPath unset, the message reads "Missing required properties: title
      // screenPath".
      String missing = "";
      if (this.youtubeID == null) {
        missing += " youtubeID";
      }
      if (this.thumbNailUrl == null) {
        missing += " thumbNailUrl";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.autoPlayEnabled == null) {
        missing += " autoPlayEnabled";
      }
      if (this.screenPath == null) {
        missing += " screenPath";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleYoutubeViewItem(
          this.youtubeID,
          this.thumbNailUrl,
          this.title,
          this.autoPlayEnabled,
          this.screenPath,
          this.publicationInformation);
    }
  }
}
