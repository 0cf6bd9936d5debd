/*
 * Immutable description of a photo within a story: image source, id, optional image title, story
 * title and a LoadDetailParameters value. imageTitle is the only field that may be null. Its
 * setter skips the null check, build does not report it as missing, and equals and hashCode treat
 * null as a value of its own. The other four are required and are checked both at set time and at
 * build, so equals and hashCode call them directly.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_ArticlePhotoViewItem extends ArticlePhotoViewItem {

  private final String imageSrc;
  private final String id;
  /**
   * Nullable; stays null when setImageTitle is never called or is passed null.
   */
  private final String imageTitle;
  private final String storyTitle;
  /**
   * Equality and hashing of the item also rest on LoadDetailParameters' own equals and hashCode.
   */
  private final LoadDetailParameters loadDetailParameters;

  private AutoValue_ArticlePhotoViewItem(
      String imageSrc,
      String id,
      String imageTitle,
      String storyTitle,
      LoadDetailParameters loadDetailParameters) {
    this.imageSrc = imageSrc;
    this.id = id;
    this.imageTitle = imageTitle;
    this.storyTitle = storyTitle;
    this.loadDetailParameters = loadDetailParameters;
  }

  @Override
  public String getImageSrc() {
    return imageSrc;
  }

  @Override
  public String getId() {
    return id;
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
  public String toString() {
    // An absent title prints as "imageTitle=null".
    return "ArticlePhotoViewItem{"
        + "imageSrc=" + imageSrc + ", "
        + "id=" + id + ", "
        + "imageTitle=" + imageTitle + ", "
        + "storyTitle=" + storyTitle + ", "
        + "loadDetailParameters=" + loadDetailParameters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticlePhotoViewItem) {
      ArticlePhotoViewItem that = (ArticlePhotoViewItem) o;
      return this.imageSrc.equals(that.getImageSrc())
          && this.id.equals(that.getId())
          && (this.imageTitle == null ? that.getImageTitle() == null : this.imageTitle.equals(that.getImageTitle()))
          && this.storyTitle.equals(that.getStoryTitle())
          && this.loadDetailParameters.equals(that.getLoadDetailParameters());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= imageSrc.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    // A null title contributes 0, the same as an empty title, since "".hashCode() is 0; equals
    // still tells the two apart, so only the hash collides.
    h ^= (imageTitle == null) ? 0 : imageTitle.hashCode();
    h *= 1000003;
    h ^= storyTitle.hashCode();
    h *= 1000003;
    h ^= loadDetailParameters.hashCode();
    return h;
  }

  static final class Builder extends ArticlePhotoViewItem.Builder {
    private String imageSrc;
    private String id;
    private String imageTitle;
    private String storyTitle;
    private LoadDetailParameters loadDetailParameters;
    Builder() {
    }
    @Override
    public ArticlePhotoViewItem.Builder setImageSrc(String imageSrc) {
      if (imageSrc == null) {
        throw new NullPointerException("Null imageSrc");
      }
      this.imageSrc = imageSrc;
      return this;
    }
    @Override
    public ArticlePhotoViewItem.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ArticlePhotoViewItem.Builder setImageTitle(
        String imageTitle) {
      // No null check, so passing null clears a title that was set earlier.
      this.imageTitle = imageTitle;
      return this;
    }
    @Override
    public ArticlePhotoViewItem.Builder setStoryTitle(String storyTitle) {
      if (storyTitle == null) {
        throw new NullPointerException("Null storyTitle");
      }
      this.storyTitle = storyTitle;
      return this;
    }
    @Override
    public ArticlePhotoViewItem.Builder setLoadDetailParameters(
        LoadDetailParameters loadDetailParameters) {
      if (loadDetailParameters == null) {
        throw new NullPointerException("Null loadDetailParameters");
      }
      this.loadDetailParameters = loadDetailParameters;
      return this;
    }
    @Override
    public ArticlePhotoViewItem build() {
      // imageTitle is not checked, so setting only the four required fields succeeds; with none
      // set, the message reads "Missing required properties: imageSrc id storyTitle
      // loadDetailParameters".
      String missing = "";
      if (imageSrc == null) {
        missing += " imageSrc";
      }
      if (id == null) {
        missing += " id";
      }
      if (storyTitle == null) {
        missing += " storyTitle";
      }
      if (loadDetailParameters == null) {
        missing += " loadDetailParameters";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticlePhotoViewItem(
          this.imageSrc,
          this.id,
          this.imageTitle,
          this.storyTitle,
          this.loadDetailParameters);
    }
  }

}
