/*
 * Keeps a micro-app section in an immutable object made through a nested builder: a list of items,
 * title and colour strings, and an optional publication record. The list and the four strings are
 * required and checked for null both by their setters and by build. The publication record may
 * stay null, so equals and hashCode null-check only that field.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

import com.fentatro.dorlavia.entity.PublicationInformation;

import java.util.List;

final class AutoValue_MicroAppResponse extends MicroAppResponse {

  /**
   * This is the same list object that was passed to setMicroAppItems; later changes to that list
   * show through the getter and change the results of equals and hashCode.
   */
  private final List<MicroAppItem> microAppItems;
  private final String title;
  private final String titleColor;
  private final String gradientStartColor;
  private final String gradientEndColor;
  /**
   * The only optional field; it may be null, and null contributes 0 to the hash.
   */
  private final PublicationInformation publicationInformation;

  private AutoValue_MicroAppResponse(
      List<MicroAppItem> microAppItems,
      String title,
      String titleColor,
      String gradientStartColor,
      String gradientEndColor,
      PublicationInformation publicationInformation) {
    this.microAppItems = microAppItems;
    this.title = title;
    this.titleColor = titleColor;
    this.gradientStartColor = gradientStartColor;
    this.gradientEndColor = gradientEndColor;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public List<MicroAppItem> getMicroAppItems() {
    return microAppItems;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getTitleColor() {
    return titleColor;
  }

  @Override
  public String getGradientStartColor() {
    return gradientStartColor;
  }

  @Override
  public String getGradientEndColor() {
    return gradientEndColor;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "MicroAppResponse{"
        + "microAppItems=" + microAppItems + ", "
        + "title=" + title + ", "
        + "titleColor=" + titleColor + ", "
        + "gradientStartColor=" + gradientStartColor + ", "
        + "gradientEndColor=" + gradientEndColor + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any MicroAppResponse through its getters; List.equals requires the items to
    // match in order, using MicroAppItem.equals.
    if (o instanceof MicroAppResponse) {
      MicroAppResponse that = (MicroAppResponse) o;
      return this.microAppItems.equals(that.getMicroAppItems())
          && this.title.equals(that.getTitle())
          && this.titleColor.equals(that.getTitleColor())
          && this.gradientStartColor.equals(that.getGradientStartColor())
          && this.gradientEndColor.equals(that.getGradientEndColor())
          && (this.publicationInformation == null ? that.getPublicationInformation() == null : this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order by multiplying by 1000003 and then XOR-ing; the list
    // contributes List.hashCode, which visits every item on each call.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= microAppItems.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= titleColor.hashCode();
    h$ *= 1000003;
    h$ ^= gradientStartColor.hashCode();
    h$ *= 1000003;
    h$ ^= gradientEndColor.hashCode();
    h$ *= 1000003;
    h$ ^= (publicationInformation == null) ? 0 : publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends MicroAppResponse.Builder {
    private List<MicroAppItem> microAppItems;
    private String title;
    private String titleColor;
    private String gradientStartColor;
    private String gradientEndColor;
    private PublicationInformation publicationInformation;

    Builder() {
    }

    @Override
    public MicroAppResponse.Builder setMicroAppItems(List<MicroAppItem> microAppItems) {
      // Only the list reference is checked, so an empty list or one holding null entries is
      // accepted.
      if (microAppItems == null) {
        throw new NullPointerException("Null microAppItems");
      }
      this.microAppItems = microAppItems;
      return this;
    }

    @Override
    public MicroAppResponse.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public MicroAppResponse.Builder setTitleColor(String titleColor) {
      if (titleColor == null) {
        throw new NullPointerException("Null titleColor");
      }
      this.titleColor = titleColor;
      return this;
    }

    @Override
    public MicroAppResponse.Builder setGradientStartColor(String gradientStartColor) {
      if (gradientStartColor == null) {
        throw new NullPointerException("Null gradientStartColor");
      }
      this.gradientStartColor = gradientStartColor;
      return this;
    }

    @Override
    public MicroAppResponse.Builder setGradientEndColor(String gradientEndColor) {
      if (gradientEndColor == null) {
        throw new NullPointerException("Null gradientEndColor");
      }
      this.gradientEndColor = gradientEndColor;
      return this;
    }

    @Override
    public MicroAppResponse.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      // There is no null check, so passing null clears any value set earlier.
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public MicroAppResponse build() {
      // publicationInformation is left out of this test, so a response can be built without it.
      if (this.microAppItems == null
          || this.title == null
          || this.titleColor == null
          || this.gradientStartColor == null
          || this.gradientEndColor == null) {
        // With only the list and title set, the message is "Missing required properties:
        // titleColor gradientStartColor gradientEndColor".
        StringBuilder missing = new StringBuilder();
        if (this.microAppItems == null) {
          missing.append(" microAppItems");
        }
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.titleColor == null) {
          missing.append(" titleColor");
        }
        if (this.gradientStartColor == null) {
          missing.append(" gradientStartColor");
        }
        if (this.gradientEndColor == null) {
          missing.append(" gradientEndColor");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder keeps its fields afterwards. Later setter calls followed by build give new
      // responses and leave earlier ones unchanged, except through the list they share.
      return new AutoValue_MicroAppResponse(
          this.microAppItems,
          this.title,
          this.titleColor,
          this.gradientStartColor,
          this.gradientEndColor,
          this.publicationInformation);
    }
  }

}
