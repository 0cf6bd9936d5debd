/*
 * Immutable value combining publication information with the add-favourite and remove-favourite
 * texts and an optional date line. The nested Builder stores each property as it is set and throws
 * NullPointerException on null for the three required ones; build() throws IllegalStateException
 * naming each required property still unset. dateLine is the one field that equals and hashCode
 * treat as nullable; the others are dereferenced directly because build() guarantees them.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_StoryFavouriteViewItem extends StoryFavouriteViewItem {

  private final PublicationInformation publicationInformation;

  private final String addFavText;

  private final String removeFavText;

  /**
   * Nullable: setDateLine accepts null and build() does not require it.
   */
  private final String dateLine;

  private AutoValue_StoryFavouriteViewItem(
      PublicationInformation publicationInformation,
      String addFavText,
      String removeFavText,
      String dateLine) {
    this.publicationInformation = publicationInformation;
    this.addFavText = addFavText;
    this.removeFavText = removeFavText;
    this.dateLine = dateLine;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String getAddFavText() {
    return addFavText;
  }

  @Override
  public String getRemoveFavText() {
    return removeFavText;
  }

  @Override
  public String getDateLine() {
    return dateLine;
  }

  @Override
  public String toString() {
    return "StoryFavouriteViewItem{"
         + "publicationInformation=" + publicationInformation + ", "
         + "addFavText=" + addFavText + ", "
         + "removeFavText=" + removeFavText + ", "
         + "dateLine=" + dateLine
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryFavouriteViewItem) {
      StoryFavouriteViewItem that = (StoryFavouriteViewItem) o;
      // Accepts any StoryFavouriteViewItem and reads it through its getters, so another
      // implementation with matching values counts as equal; the three required fields are
      // compared with equals directly, while dateLine uses a null-aware check under which two null
      // date lines match.
      return (this.publicationInformation.equals(that.getPublicationInformation()))
           && (this.addFavText.equals(that.getAddFavText()))
           && (this.removeFavText.equals(that.getRemoveFavText()))
           && ((this.dateLine == null) ? (that.getDateLine() == null) : this.dateLine.equals(that.getDateLine()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= this.addFavText.hashCode();
    h$ *= 1000003;
    h$ ^= this.removeFavText.hashCode();
    h$ *= 1000003;
    // A null date line contributes 0 after the multiply, which keeps hashCode consistent with the
    // null-aware equals.
    h$ ^= (dateLine == null) ? 0 : this.dateLine.hashCode();
    return h$;
  }

  static final class Builder extends StoryFavouriteViewItem.Builder {
    private PublicationInformation publicationInformation;
    private String addFavText;
    private String removeFavText;
    private String dateLine;
    Builder() {
    }
    @Override
    public StoryFavouriteViewItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public StoryFavouriteViewItem.Builder setAddFavText(String addFavText) {
      if (addFavText == null) {
        throw new NullPointerException("Null addFavText");
      }
      this.addFavText = addFavText;
      return this;
    }
    @Override
    public StoryFavouriteViewItem.Builder setRemoveFavText(String removeFavText) {
      if (removeFavText == null) {
        throw new NullPointerException("Null removeFavText");
      }
      this.removeFavText = removeFavText;
      return this;
    }
    @Override
    public StoryFavouriteViewItem.Builder setDateLine(String dateLine) {
      // Unlike the required setters this has no null check, so a later call with null clears a
      // date line set earlier.
      this.dateLine = dateLine;
      return this;
    }
    @Override
    public StoryFavouriteViewItem build() {
      // Example: with only addFavText set, the exception message is "Missing required properties:
      // publicationInformation removeFavText", with the names in field order and each preceded by
      // a space.
      if (this.publicationInformation == null
          || this.addFavText == null
          || this.removeFavText == null) {
        StringBuilder missing = new StringBuilder();
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        if (this.addFavText == null) {
          missing.append(" addFavText");
        }
        if (this.removeFavText == null) {
          missing.append(" removeFavText");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryFavouriteViewItem(
          this.publicationInformation,
          this.addFavText,
          this.removeFavText,
          this.dateLine);
    }
  }

}
