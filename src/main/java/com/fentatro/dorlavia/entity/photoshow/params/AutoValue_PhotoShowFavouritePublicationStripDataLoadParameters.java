/*
 * Wraps a single required PublicationInformation in a final value object that is built through the
 * nested Builder, whose build throws when the value was never set; equals and hashCode depend only
 * on that one field.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoShowFavouritePublicationStripDataLoadParameters extends PhotoShowFavouritePublicationStripDataLoadParameters {

  private final PublicationInformation publicationInformation;

  private AutoValue_PhotoShowFavouritePublicationStripDataLoadParameters(
      PublicationInformation publicationInformation) {
    this.publicationInformation = publicationInformation;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "PhotoShowFavouritePublicationStripDataLoadParameters{"
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoShowFavouritePublicationStripDataLoadParameters) {
      PhotoShowFavouritePublicationStripDataLoadParameters that = (PhotoShowFavouritePublicationStripDataLoadParameters) o;
      // Equal to any PhotoShowFavouritePublicationStripDataLoadParameters whose getter returns an
      // equal PublicationInformation; the field is never null once built, so it is dereferenced
      // directly.
      return this.publicationInformation.equals(that.getPublicationInformation());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the wrapped value's hash, so equal wrapped values give equal
    // hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends PhotoShowFavouritePublicationStripDataLoadParameters.Builder {
    private PublicationInformation publicationInformation;
    Builder() {
    }
    @Override
    public PhotoShowFavouritePublicationStripDataLoadParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public PhotoShowFavouritePublicationStripDataLoadParameters build() {
      // missing stays empty when the value is set. Otherwise it becomes " publicationInformation",
      // and build throws instead of constructing.
      String missing = "";
      if (publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PhotoShowFavouritePublicationStripDataLoadParameters(
          publicationInformation);
    }
  }

}
