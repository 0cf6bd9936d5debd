/*
 * Immutable back-to-home element with value semantics: three final fields, field-wise equals and
 * hashCode, and a readable toString. Instances come only from the nested Builder, which rejects a
 * null title or publication information at set time. At build it checks that every property was
 * set, including the primitive language code. Because both reference fields can therefore never be
 * null, equals and hashCode dereference them without checks.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_ArticleBackHomeViewItem extends ArticleBackHomeViewItem {

  private final String title;
  private final int langCode;
  private final PublicationInformation publicationInformation;

  private AutoValue_ArticleBackHomeViewItem(
      String title,
      int langCode,
      PublicationInformation publicationInformation) {
    this.title = title;
    this.langCode = langCode;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int getLangCode() {
    return langCode;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "ArticleBackHomeViewItem{"
        + "title=" + title + ", "
        + "langCode=" + langCode + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ArticleBackHomeViewItem through its getters, not only against this
    // class, so another implementation with equal values also matches.
    if (o instanceof ArticleBackHomeViewItem) {
      ArticleBackHomeViewItem that = (ArticleBackHomeViewItem) o;
      return (this.title.equals(that.getTitle()))
           && (this.langCode == that.getLangCode())
           && (this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by the odd constant 1000003 and XORs in one field, so field order
    // affects the result; after the first step, h$ is 1000003 before the title hash is mixed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= langCode;
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends ArticleBackHomeViewItem.Builder {
    private String title;
    private int langCode;
    private PublicationInformation publicationInformation;
    /**
     * Bit 0 records whether langCode was set, because an int has no null to mark it as missing.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ArticleBackHomeViewItem.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ArticleBackHomeViewItem.Builder setLangCode(int langCode) {
      this.langCode = langCode;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ArticleBackHomeViewItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ArticleBackHomeViewItem build() {
      // Build succeeds only when the bit is set and both references are non-null. Otherwise every
      // missing name is collected, so setting only the title yields "Missing required properties:
      // langCode publicationInformation".
      if (set$0 == 1
          && this.title != null
          && this.publicationInformation != null) {
        return new AutoValue_ArticleBackHomeViewItem(
            this.title,
            this.langCode,
            this.publicationInformation);
      }
      StringBuilder missing = new StringBuilder();
      if (this.title == null) {
        missing.append(" title");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" langCode");
      }
      if (this.publicationInformation == null) {
        missing.append(" publicationInformation");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
