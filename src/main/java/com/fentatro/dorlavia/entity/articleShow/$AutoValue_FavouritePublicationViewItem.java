/*
 * Immutable value holder for the texts and publication data of a favourite-publication view, with
 * a chained builder for assembling it. Six of the eight fields are required and rejected as null
 * both by the constructor and by the builder setters, while dateLine and pubIconSrc may be null.
 * Getters return the stored references. equals and hashCode compare all eight fields by value and
 * treat the two optional ones null-aware. Builder.build checks the required fields, then passes
 * all eight values to the AutoValue_FavouritePublicationViewItem constructor.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.fentatro.dorlavia.entity.PublicationInformation;

abstract class $AutoValue_FavouritePublicationViewItem extends FavouritePublicationViewItem {

  private final PublicationInformation publicationInformation;

  private final String addFavText;

  private final String removeFavText;

  /**
   * May hold null; unlike most fields it is never checked.
   */
  private final String dateLine;

  private final String okText;

  private final String cancelText;

  private final String removeFavAlertDialogText;

  /**
   * May hold null, like dateLine.
   */
  private final String pubIconSrc;

  $AutoValue_FavouritePublicationViewItem(
      PublicationInformation publicationInformation,
      String addFavText,
      String removeFavText,
      String dateLine,
      String okText,
      String cancelText,
      String removeFavAlertDialogText,
      String pubIconSrc) {
    // Checks run in parameter order, so the first null required argument decides which
    // NullPointerException message is thrown.
    if (publicationInformation == null) {
      throw new NullPointerException("Null publicationInformation");
    }
    this.publicationInformation = publicationInformation;
    if (addFavText == null) {
      throw new NullPointerException("Null addFavText");
    }
    this.addFavText = addFavText;
    if (removeFavText == null) {
      throw new NullPointerException("Null removeFavText");
    }
    this.removeFavText = removeFavText;
    // Stored without a check, so equals and hashCode must handle a null dateLine.
    this.dateLine = dateLine;
    if (okText == null) {
      throw new NullPointerException("Null okText");
    }
    this.okText = okText;
    if (cancelText == null) {
      throw new NullPointerException("Null cancelText");
    }
    this.cancelText = cancelText;
    if (removeFavAlertDialogText == null) {
      throw new NullPointerException("Null removeFavAlertDialogText");
    }
    this.removeFavAlertDialogText = removeFavAlertDialogText;
    this.pubIconSrc = pubIconSrc;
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
  public String getOkText() {
    return okText;
  }

  @Override
  public String getCancelText() {
    return cancelText;
  }

  @Override
  public String getRemoveFavAlertDialogText() {
    return removeFavAlertDialogText;
  }

  @Override
  public String getPubIconSrc() {
    return pubIconSrc;
  }

  /**
   * String concatenation prints an optional field that is null as the text null instead of
   * throwing.
   */
  @Override
  public String toString() {
    return "FavouritePublicationViewItem{"
        + "publicationInformation=" + publicationInformation + ", "
        + "addFavText=" + addFavText + ", "
        + "removeFavText=" + removeFavText + ", "
        + "dateLine=" + dateLine + ", "
        + "okText=" + okText + ", "
        + "cancelText=" + cancelText + ", "
        + "removeFavAlertDialogText=" + removeFavAlertDialogText + ", "
        + "pubIconSrc=" + pubIconSrc
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The type test is against the abstract parent, so any FavouritePublicationViewItem whose
    // getters return equal values counts as equal; a null argument fails the test and yields
    // false.
    if (o instanceof FavouritePublicationViewItem) {
      FavouritePublicationViewItem that = (FavouritePublicationViewItem) o;
      // Required fields are dereferenced directly because the constructor guarantees they are
      // non-null; only dateLine and pubIconSrc go through the null-aware ternary, where two nulls
      // count as equal.
      return (this.publicationInformation.equals(that.getPublicationInformation()))
           && (this.addFavText.equals(that.getAddFavText()))
           && (this.removeFavText.equals(that.getRemoveFavText()))
           && ((this.dateLine == null) ? (that.getDateLine() == null) : this.dateLine.equals(that.getDateLine()))
           && (this.okText.equals(that.getOkText()))
           && (this.cancelText.equals(that.getCancelText()))
           && (this.removeFavAlertDialogText.equals(that.getRemoveFavAlertDialogText()))
           && ((this.pubIconSrc == null) ? (that.getPubIconSrc() == null) : this.pubIconSrc.equals(that.getPubIconSrc()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in declaration order by multiplying by 1000003 and XORing in its hash,
    // with int overflow wrapping silently; after the first field h equals 1000003 ^
    // publicationInformation.hashCode(), and a null optional field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.publicationInformation.hashCode();
    h *= 1000003;
    h ^= this.addFavText.hashCode();
    h *= 1000003;
    h ^= this.removeFavText.hashCode();
    h *= 1000003;
    h ^= (this.dateLine == null) ? 0 : this.dateLine.hashCode();
    h *= 1000003;
    h ^= this.okText.hashCode();
    h *= 1000003;
    h ^= this.cancelText.hashCode();
    h *= 1000003;
    h ^= this.removeFavAlertDialogText.hashCode();
    h *= 1000003;
    h ^= (this.pubIconSrc == null) ? 0 : this.pubIconSrc.hashCode();
    return h;
  }

  /**
   * Mutable collector whose fields all start as null; each setter returns this so calls can be
   * chained before build.
   */
  static class Builder extends FavouritePublicationViewItem.Builder {
    private PublicationInformation publicationInformation;
    private String addFavText;
    private String removeFavText;
    private String dateLine;
    private String okText;
    private String cancelText;
    private String removeFavAlertDialogText;
    private String pubIconSrc;
    @Override
    public FavouritePublicationViewItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      // Rejecting null here means a required field, once set, cannot be cleared back to null
      // through its setter, and the error surfaces at the faulty call instead of at build.
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setAddFavText(String addFavText) {
      if (addFavText == null) {
        throw new NullPointerException("Null addFavText");
      }
      this.addFavText = addFavText;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setRemoveFavText(String removeFavText) {
      if (removeFavText == null) {
        throw new NullPointerException("Null removeFavText");
      }
      this.removeFavText = removeFavText;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setDateLine(String dateLine) {
      // Accepts null, so passing null clears an earlier value.
      this.dateLine = dateLine;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setOkText(String okText) {
      if (okText == null) {
        throw new NullPointerException("Null okText");
      }
      this.okText = okText;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setCancelText(String cancelText) {
      if (cancelText == null) {
        throw new NullPointerException("Null cancelText");
      }
      this.cancelText = cancelText;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setRemoveFavAlertDialogText(String removeFavAlertDialogText) {
      if (removeFavAlertDialogText == null) {
        throw new NullPointerException("Null removeFavAlertDialogText");
      }
      this.removeFavAlertDialogText = removeFavAlertDialogText;
      return this;
    }

    @Override
    public FavouritePublicationViewItem.Builder setPubIconSrc(String pubIconSrc) {
      this.pubIconSrc = pubIconSrc;
      return this;
    }

    @Override
    public FavouritePublicationViewItem build() {
      // Only the six required fields are tested; dateLine and pubIconSrc may still be null when
      // the value is built.
      if (this.publicationInformation == null
          || this.addFavText == null
          || this.removeFavText == null
          || this.okText == null
          || this.cancelText == null
          || this.removeFavAlertDialogText == null) {
        // The names of all unset required fields are collected before the throw; with only okText
        // and cancelText unset the message reads Missing required properties: okText cancelText.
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
        if (this.okText == null) {
          missing.append(" okText");
        }
        if (this.cancelText == null) {
          missing.append(" cancelText");
        }
        if (this.removeFavAlertDialogText == null) {
          missing.append(" removeFavAlertDialogText");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Builder fields are not reset here, so calling build again without changes yields another
      // instance equal to the first.
      return new AutoValue_FavouritePublicationViewItem(
          this.publicationInformation,
          this.addFavText,
          this.removeFavText,
          this.dateLine,
          this.okText,
          this.cancelText,
          this.removeFavAlertDialogText,
          this.pubIconSrc);
    }
  }

}
