/*
 * Holds an image's title, ID and domain in an immutable value created by the nested Builder. ID
 * and domain are required: their setters throw NullPointerException on null, and build throws
 * IllegalStateException naming whichever of them is unset. imageTitle is optional and may stay
 * null, so equals and hashCode guard it but use the other two fields directly.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_ImageObject extends ImageObject {

  private final String imageTitle;

  private final String ID;

  private final String domain;

  private AutoValue_ImageObject(
      String imageTitle,
      String ID,
      String domain) {
    this.imageTitle = imageTitle;
    this.ID = ID;
    this.domain = domain;
  }

  @Override
  public String getImageTitle() {
    return imageTitle;
  }

  @Override
  public String getID() {
    return ID;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String toString() {
    return "ImageObject{"
        + "imageTitle=" + imageTitle + ", "
        + "ID=" + ID + ", "
        + "domain=" + domain
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageObject) {
      ImageObject that = (ImageObject) o;
      // imageTitle compares null-safely, so two objects with null titles and equal ID and domain
      // are equal; ID and domain are dereferenced directly because build ensured them.
      return ((this.imageTitle == null) ? (that.getImageTitle() == null) : this.imageTitle.equals(that.getImageTitle()))
           && (this.ID.equals(that.getID()))
           && (this.domain.equals(that.getDomain()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in the same order as equals. With a null imageTitle, the first XOR adds 0
    // and leaves h at 1000003 before it is multiplied again for ID.
    int h = 1;
    h *= 1000003;
    h ^= (imageTitle == null) ? 0 : imageTitle.hashCode();
    h *= 1000003;
    h ^= ID.hashCode();
    h *= 1000003;
    h ^= domain.hashCode();
    return h;
  }

  static final class Builder extends ImageObject.Builder {
    private String imageTitle;
    private String ID;
    private String domain;
    Builder() {
    }

    @Override
    public ImageObject.Builder setImageTitle(String imageTitle) {
      // Optional, so null is accepted and replaces any earlier title.
      this.imageTitle = imageTitle;
      return this;
    }

    @Override
    public ImageObject.Builder setID(String ID) {
      if (ID == null) {
        throw new NullPointerException("Null ID");
      }
      this.ID = ID;
      return this;
    }

    @Override
    public ImageObject.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }

    @Override
    public ImageObject build() {
      // If neither ID nor domain was set, the message is "Missing required properties: ID domain";
      // imageTitle is never reported because it is optional.
      if (this.ID == null
          || this.domain == null) {
        StringBuilder missing = new StringBuilder();
        if (this.ID == null) {
          missing.append(" ID");
        }
        if (this.domain == null) {
          missing.append(" domain");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ImageObject(
          this.imageTitle,
          this.ID,
          this.domain);
    }
  }

}
