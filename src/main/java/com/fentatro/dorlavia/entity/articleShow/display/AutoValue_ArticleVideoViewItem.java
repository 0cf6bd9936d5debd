/*
 * Immutable description of a video shown inside an article: its urls, domain, title, id, autoplay
 * flag, screen path, video type, detail url and an optional publication. Values come only through
 * the nested Builder. Nine of the ten fields are required and their setters throw on null; build
 * then lists any that are still unset. Only publicationInformation may be left empty. equals,
 * hashCode and toString cover all ten fields in declaration order.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.detailutil.DetailModelUtils;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryVideoViewItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;

final class AutoValue_ArticleVideoViewItem extends ArticleVideoViewItem {
  private final String videoUrl;
  private final String thumbNailUrl;
  private final String domain;
  private final String title;
  private final String id;
  /**
   * A boxed Boolean rather than a boolean, but the builder refuses null, so a built item always
   * holds true or false.
   */
  private final Boolean autoPlayEnabled;
  private final String screenPath;
  private final VideoType videoType;
  private final String detailUrl;
  private final PublicationInformation publicationInformation;

  /**
   * Private and without checks; the builder's setters and build are what keep the nine required
   * fields non-null.
   */
  private AutoValue_ArticleVideoViewItem(
      String videoUrl,
      String thumbNailUrl,
      String domain,
      String title,
      String id,
      Boolean autoPlayEnabled,
      String screenPath,
      VideoType videoType,
      String detailUrl,
      PublicationInformation publicationInformation) {
    this.videoUrl = videoUrl;
    this.thumbNailUrl = thumbNailUrl;
    this.domain = domain;
    this.title = title;
    this.id = id;
    this.autoPlayEnabled = autoPlayEnabled;
    this.screenPath = screenPath;
    this.videoType = videoType;
    this.detailUrl = detailUrl;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getVideoUrl() {
    return videoUrl;
  }

  @Override
  public String getThumbNailUrl() {
    return thumbNailUrl;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getId() {
    return id;
  }

  /**
   * Returns the boxed flag; callers that unbox it never get null, since build requires it.
   */
  @Override
  public Boolean getAutoPlayEnabled() {
    return autoPlayEnabled;
  }

  @Override
  public String getScreenPath() {
    return screenPath;
  }

  @Override
  public VideoType getVideoType() {
    return videoType;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    // Prints every field by name, showing a missing publicationInformation as null.
    return "ArticleVideoViewItem{"
        + "videoUrl=" + videoUrl + ", "
        + "thumbNailUrl=" + thumbNailUrl + ", "
        + "domain=" + domain + ", "
        + "title=" + title + ", "
        + "id=" + id + ", "
        + "autoPlayEnabled=" + autoPlayEnabled + ", "
        + "screenPath=" + screenPath + ", "
        + "videoType=" + videoType + ", "
        + "detailUrl=" + detailUrl + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleVideoViewItem) {
      ArticleVideoViewItem that = (ArticleVideoViewItem) o;
      // Each of the nine required fields is compared with equals and no null guard, which holds
      // because build never lets them be null; only the publication uses a null-aware check.
      // autoPlayEnabled is compared as a Boolean object, so TRUE equals TRUE.
      return this.videoUrl.equals(that.getVideoUrl())
          && this.thumbNailUrl.equals(that.getThumbNailUrl())
          && this.domain.equals(that.getDomain())
          && this.title.equals(that.getTitle())
          && this.id.equals(that.getId())
          && this.autoPlayEnabled.equals(that.getAutoPlayEnabled())
          && this.screenPath.equals(that.getScreenPath())
          && this.videoType.equals(that.getVideoType())
          && this.detailUrl.equals(that.getDetailUrl())
          && (this.publicationInformation == null ? that.getPublicationInformation() == null : this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in order, multiplies by 1000003 and then XORs in the field's
    // hash; a null publication contributes 0. Swapping the values of two fields changes the hash,
    // because each earlier value is multiplied again at every later step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= videoUrl.hashCode();
    h$ *= 1000003;
    h$ ^= thumbNailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= domain.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    // Uses the Boolean's own hash, which is 1231 for true and 1237 for false.
    h$ ^= autoPlayEnabled.hashCode();
    h$ *= 1000003;
    h$ ^= screenPath.hashCode();
    h$ *= 1000003;
    h$ ^= videoType.hashCode();
    h$ *= 1000003;
    h$ ^= detailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (publicationInformation == null) ? 0 : publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends ArticleVideoViewItem.Builder {
    private String videoUrl;
    private String thumbNailUrl;
    private String domain;
    private String title;
    private String id;
    private Boolean autoPlayEnabled;
    private String screenPath;
    private VideoType videoType;
    private String detailUrl;
    private PublicationInformation publicationInformation;

    Builder() {
    }

    /**
     * Each required setter throws NullPointerException at once, naming the field, so a null is
     * caught where it is passed rather than at build.
     */
    @Override
    public ArticleVideoViewItem.Builder setVideoUrl(String videoUrl) {
      if (videoUrl == null) {
        throw new NullPointerException("Null videoUrl");
      }
      this.videoUrl = videoUrl;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setThumbNailUrl(String thumbNailUrl) {
      if (thumbNailUrl == null) {
        throw new NullPointerException("Null thumbNailUrl");
      }
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    /**
     * Takes a boxed Boolean, so a caller can pass null, and this setter refuses it.
     */
    @Override
    public ArticleVideoViewItem.Builder setAutoPlayEnabled(Boolean autoPlayEnabled) {
      if (autoPlayEnabled == null) {
        throw new NullPointerException("Null autoPlayEnabled");
      }
      this.autoPlayEnabled = autoPlayEnabled;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setScreenPath(String screenPath) {
      if (screenPath == null) {
        throw new NullPointerException("Null screenPath");
      }
      this.screenPath = screenPath;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setVideoType(VideoType videoType) {
      if (videoType == null) {
        throw new NullPointerException("Null videoType");
      }
      this.videoType = videoType;
      return this;
    }

    @Override
    public ArticleVideoViewItem.Builder setDetailUrl(String detailUrl) {
      if (detailUrl == null) {
        throw new NullPointerException("Null detailUrl");
      }
      this.detailUrl = detailUrl;
      return this;
    }

    /**
     * The one setter without a null check; null leaves the item without publication information.
     */
    @Override
    public ArticleVideoViewItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public ArticleVideoViewItem build() {
      // Checks run in declaration order, and each missing field adds its name after a space. A
      // builder with only videoUrl, title and id set fails with "Missing required properties:
      // thumbNailUrl domain autoPlayEnabled screenPath videoType detailUrl".
      String missing = "";
      if (this.videoUrl == null) {
        missing += " videoUrl";
      }
      if (this.thumbNailUrl == null) {
        missing += " thumbNailUrl";
      }
      if (this.domain == null) {
        missing += " domain";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.autoPlayEnabled == null) {
        missing += " autoPlayEnabled";
      }
      if (this.screenPath == null) {
        missing += " screenPath";
      }
      if (this.videoType == null) {
        missing += " videoType";
      }
      if (this.detailUrl == null) {
        missing += " detailUrl";
      }
      // All missing names are gathered before throwing, so one failure reports every unset field
      // rather than just the first.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's order. Seven of them are Strings, so reordering either
      // side would silently swap fields without any type error.
      return new AutoValue_ArticleVideoViewItem(
          this.videoUrl,
          this.thumbNailUrl,
          this.domain,
          this.title,
          this.id,
          this.autoPlayEnabled,
          this.screenPath,
          this.videoType,
          this.detailUrl,
          this.publicationInformation);
    }
  }
}
