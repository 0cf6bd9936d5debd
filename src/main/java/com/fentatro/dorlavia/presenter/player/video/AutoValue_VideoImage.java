/*
 * Implements VideoImage as an immutable value of an image view type, an image URL and a visibility
 * flag, built only through the nested Builder. The setters reject null references at once and
 * build() refuses to create an instance until all three properties are supplied, so both reference
 * fields are non-null in every built value. equals and hashCode rely on that by calling equals and
 * hashCode on those fields without null checks. There is no toBuilder here, so a changed copy
 * needs a fresh builder.
 */
package com.fentatro.dorlavia.presenter.player.video;

final class AutoValue_VideoImage extends VideoImage {
  private final ImageViewType imageViewType;
  private final String imageUrl;
  private final boolean visible;

  private AutoValue_VideoImage(
      ImageViewType imageViewType,
      String imageUrl,
      boolean visible) {
    this.imageViewType = imageViewType;
    this.imageUrl = imageUrl;
    this.visible = visible;
  }

  @Override
  public ImageViewType getImageViewType() {
    return imageViewType;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public String toString() {
    return "VideoImage{"
        + "imageViewType=" + imageViewType + ", "
        + "imageUrl=" + imageUrl + ", "
        + "visible=" + visible
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any VideoImage subclass and compares through its getters; the URL comparison is
    // exact, case-sensitive string equality.
    if (o instanceof VideoImage) {
      VideoImage that = (VideoImage) o;
      return (this.imageViewType.equals(that.getImageViewType()))
           && (this.imageUrl.equals(that.getImageUrl()))
           && (this.visible == that.isVisible());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= imageViewType.hashCode();
    h *= 1000003;
    h ^= imageUrl.hashCode();
    h *= 1000003;
    h ^= visible ? 1231 : 1237;
    return h;
  }

  static final class Builder extends VideoImage.Builder {
    private ImageViewType imageViewType;
    private String imageUrl;
    private boolean visible;
    /**
     * Only bit 1, for visible, is used; the two reference properties count as set when non-null.
     */
    private byte set$0;
    @Override
    public VideoImage.Builder setImageViewType(ImageViewType imageViewType) {
      if (imageViewType == null) {
        throw new NullPointerException("Null imageViewType");
      }
      this.imageViewType = imageViewType;
      return this;
    }
    @Override
    public VideoImage.Builder setImageUrl(String imageUrl) {
      if (imageUrl == null) {
        throw new NullPointerException("Null imageUrl");
      }
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public VideoImage.Builder setVisible(boolean visible) {
      this.visible = visible;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public VideoImage build() {
      // set$0 equal to 1 means setVisible was called at least once.
      if (set$0 == (byte) 1
          && imageViewType != null
          && imageUrl != null) {
        return new AutoValue_VideoImage(
            this.imageViewType,
            this.imageUrl,
            this.visible);
      }
      // Names every missing property; for instance a builder given only setImageUrl fails with
      // "Missing required properties: imageViewType visible".
      StringBuilder missing = new StringBuilder();
      if (imageViewType == null) {
        missing.append(" imageViewType");
      }
      if (imageUrl == null) {
        missing.append(" imageUrl");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" visible");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
