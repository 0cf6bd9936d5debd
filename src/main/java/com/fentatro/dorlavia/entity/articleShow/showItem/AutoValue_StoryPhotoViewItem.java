/*
 * Immutable value for a photo inside a story: image source, image title, story title, load
 * parameters, id and domain, all six required. Callers fill the nested Builder and call build,
 * which is the only caller of the private constructor and fails if any property was left unset.
 * Unlike in EmptyArticleItem, the load parameters here may not be null. So equals and hashCode
 * treat every field alike and dereference each one without a null check. equals works against any
 * StoryPhotoViewItem through its getters.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_StoryPhotoViewItem extends StoryPhotoViewItem {
  private final String imageSrc;
  private final String imageTitle;
  private final String storyTitle;
  /**
   * Required here: setLoadDetailParameters rejects null, and build reports it when unset.
   */
  private final LoadDetailParameters loadDetailParameters;
  private final String id;
  private final String domain;

  /**
   * Receives values already checked by build and stores the references as passed.
   */
  private AutoValue_StoryPhotoViewItem(
      String imageSrc,
      String imageTitle,
      String storyTitle,
      LoadDetailParameters loadDetailParameters,
      String id,
      String domain) {
    this.imageSrc = imageSrc;
    this.imageTitle = imageTitle;
    this.storyTitle = storyTitle;
    this.loadDetailParameters = loadDetailParameters;
    this.id = id;
    this.domain = domain;
  }

  @Override
  public String getImageSrc() {
    return imageSrc;
  }

  @Override
  public String getImageTitle() {
    return imageTitle;
  }

  @Override
  public String getStoryTitle() {
    return storyTitle;
  }

  @Override
  public LoadDetailParameters getLoadDetailParameters() {
    return loadDetailParameters;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String toString() {
    return "StoryPhotoViewItem{"
        + "imageSrc=" + imageSrc + ", "
        + "imageTitle=" + imageTitle + ", "
        + "storyTitle=" + storyTitle + ", "
        + "loadDetailParameters=" + loadDetailParameters + ", "
        + "id=" + id + ", "
        + "domain=" + domain
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryPhotoViewItem) {
      StoryPhotoViewItem that = (StoryPhotoViewItem) o;
      // The fields are compared in declaration order. loadDetailParameters goes through its own
      // equals, so whether two items with separately built parameters match depends on that class.
      return this.imageSrc.equals(that.getImageSrc())
          && this.imageTitle.equals(that.getImageTitle())
          && this.storyTitle.equals(that.getStoryTitle())
          && this.loadDetailParameters.equals(that.getLoadDetailParameters())
          && this.id.equals(that.getId())
          && this.domain.equals(that.getDomain());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the six fields, the running value is multiplied by 1000003 before that field's
    // hash is XORed in. loadDetailParameters contributes its own hashCode, which must agree with
    // its equals for this item to work as a map key.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= imageSrc.hashCode();
    h$ *= 1000003;
    h$ ^= imageTitle.hashCode();
    h$ *= 1000003;
    h$ ^= storyTitle.hashCode();
    h$ *= 1000003;
    h$ ^= loadDetailParameters.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= domain.hashCode();
    return h$;
  }

  /**
   * Holds partial state: any field may be null until its setter runs. build neither copies nor
   * clears it, so the builder can be reused.
   */
  static final class Builder extends StoryPhotoViewItem.Builder {
    private String imageSrc;
    private String imageTitle;
    private String storyTitle;
    private LoadDetailParameters loadDetailParameters;
    private String id;
    private String domain;

    Builder() {
    }

    @Override
    public StoryPhotoViewItem.Builder setImageSrc(String imageSrc) {
      if (imageSrc == null) {
        throw new NullPointerException("Null imageSrc");
      }
      this.imageSrc = imageSrc;
      return this;
    }

    @Override
    public StoryPhotoViewItem.Builder setImageTitle(String imageTitle) {
      if (imageTitle == null) {
        throw new NullPointerException("Null imageTitle");
      }
      this.imageTitle = imageTitle;
      return this;
    }

    @Override
    public StoryPhotoViewItem.Builder setStoryTitle(String storyTitle) {
      if (storyTitle == null) {
        throw new NullPointerException("Null storyTitle");
      }
      this.storyTitle = storyTitle;
      return this;
    }

    @Override
    public StoryPhotoViewItem.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
      if (loadDetailParameters == null) {
        throw new NullPointerException("Null loadDetailParameters");
      }
      this.loadDetailParameters = loadDetailParameters;
      return this;
    }

    @Override
    public StoryPhotoViewItem.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public StoryPhotoViewItem.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }

    @Override
    public StoryPhotoViewItem build() {
      // All six checks run, in declaration order, before anything is thrown. If only imageSrc and
      // domain were set, the message names imageTitle storyTitle loadDetailParameters id.
      String missing = "";
      if (this.imageSrc == null) {
        missing += " imageSrc";
      }
      if (this.imageTitle == null) {
        missing += " imageTitle";
      }
      if (this.storyTitle == null) {
        missing += " storyTitle";
      }
      if (this.loadDetailParameters == null) {
        missing += " loadDetailParameters";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.domain == null) {
        missing += " domain";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryPhotoViewItem(
          this.imageSrc,
          this.imageTitle,
          this.storyTitle,
          this.loadDetailParameters,
          this.id,
          this.domain);
    }
  }
}
