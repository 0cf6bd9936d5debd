/*
 * Holds an immutable record of a publication: a name, a language-id string, numeric publication
 * and language ids, a language name and an optional nested record of the same type. Values reach
 * it either through the constructor or through the nested Builder, whose build method checks that
 * every required property was supplied before constructing the concrete subclass. equals, hashCode
 * and toString are all derived from the same six properties, so two such records with equal
 * properties compare equal and hash alike.
 */
package com.fentatro.dorlavia.entity;

abstract class $AutoValue_PublicationInformation extends PublicationInformation {

  private final String publicationName;
  private final String publLangId;
  private final int publicationID;
  private final int languageID;
  private final String languageNameForId;
  /**
   * The only nullable property; when set it links to another record, so toString, equals and
   * hashCode descend through the chain of nested records.
   */
  private final PublicationInformation subPublicationInformation;

  /**
   * Rejects a null name, language-id string or language name with NullPointerException before
   * assigning it; the two ints accept any value and the nested record may be null.
   */
  $AutoValue_PublicationInformation(
      String publicationName,
      String publLangId,
      int publicationID,
      int languageID,
      String languageNameForId,
      PublicationInformation subPublicationInformation) {
    if (publicationName == null) {
      throw new NullPointerException("Null publicationName");
    }
    this.publicationName = publicationName;
    if (publLangId == null) {
      throw new NullPointerException("Null publLangId");
    }
    this.publLangId = publLangId;
    this.publicationID = publicationID;
    this.languageID = languageID;
    if (languageNameForId == null) {
      throw new NullPointerException("Null languageNameForId");
    }
    this.languageNameForId = languageNameForId;
    this.subPublicationInformation = subPublicationInformation;
  }

  @Override
  public String getPublicationName() {
    return publicationName;
  }

  @Override
  public String getPublLangId() {
    return publLangId;
  }

  @Override
  public int getPublicationID() {
    return publicationID;
  }

  @Override
  public int getLanguageID() {
    return languageID;
  }

  @Override
  public String getLanguageNameForId() {
    return languageNameForId;
  }

  @Override
  public PublicationInformation getSubPublicationInformation() {
    return subPublicationInformation;
  }

  @Override
  public String toString() {
    return "PublicationInformation{"
        + "publicationName=" + publicationName + ", "
        + "publLangId=" + publLangId + ", "
        + "publicationID=" + publicationID + ", "
        + "languageID=" + languageID + ", "
        + "languageNameForId=" + languageNameForId + ", "
        + "subPublicationInformation=" + subPublicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PublicationInformation, not just this class, and compares through the other
    // object's getters; the nested records are compared with equals, with two nulls counting as
    // equal.
    if (o instanceof PublicationInformation) {
      PublicationInformation that = (PublicationInformation) o;
      return (this.publicationName.equals(that.getPublicationName()))
           && (this.publLangId.equals(that.getPublLangId()))
           && (this.publicationID == that.getPublicationID())
           && (this.languageID == that.getLanguageID())
           && (this.languageNameForId.equals(that.getLanguageNameForId()))
           && (this.subPublicationInformation == null ? that.getSubPublicationInformation() == null : this.subPublicationInformation.equals(that.getSubPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property into h by multiplying by 1000003 and XOR-ing in that property's hash, so
    // property order matters; ints are XOR-ed in directly and a null nested record contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.publicationName.hashCode();
    h *= 1000003;
    h ^= this.publLangId.hashCode();
    h *= 1000003;
    h ^= this.publicationID;
    h *= 1000003;
    h ^= this.languageID;
    h *= 1000003;
    h ^= this.languageNameForId.hashCode();
    h *= 1000003;
    h ^= (subPublicationInformation == null) ? 0 : subPublicationInformation.hashCode();
    return h;
  }

  /**
   * Mutable builder; each setter returns this for chaining, and the string setters reject null at
   * once rather than waiting for build.
   */
  static class Builder extends PublicationInformation.Builder {
    private String publicationName;
    private String publLangId;
    private int publicationID;
    private int languageID;
    private String languageNameForId;
    private PublicationInformation subPublicationInformation;
    /**
     * Bit flags for the two int properties, which cannot signal absence by null: bit 1 means
     * setPublicationID was called, bit 2 means setLanguageID was called, so 3 means both.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public PublicationInformation.Builder setPublicationName(String publicationName) {
      if (publicationName == null) {
        throw new NullPointerException("Null publicationName");
      }
      this.publicationName = publicationName;
      return this;
    }
    @Override
    public PublicationInformation.Builder setPublLangId(String publLangId) {
      if (publLangId == null) {
        throw new NullPointerException("Null publLangId");
      }
      this.publLangId = publLangId;
      return this;
    }
    @Override
    public PublicationInformation.Builder setPublicationID(int publicationID) {
      this.publicationID = publicationID;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public PublicationInformation.Builder setLanguageID(int languageID) {
      this.languageID = languageID;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public PublicationInformation.Builder setLanguageNameForId(String languageNameForId) {
      if (languageNameForId == null) {
        throw new NullPointerException("Null languageNameForId");
      }
      this.languageNameForId = languageNameForId;
      return this;
    }
    @Override
    public PublicationInformation.Builder setSubPublicationInformation(PublicationInformation subPublicationInformation) {
      this.subPublicationInformation = subPublicationInformation;
      return this;
    }
    @Override
    public PublicationInformation build() {
      // Fails when either int flag is missing or any required string is still null; for example,
      // with every setter but setLanguageID called, set$0 is 1, so the message becomes "Missing
      // required properties: languageID".
      if (set$0 != 3
          || this.publicationName == null
          || this.publLangId == null
          || this.languageNameForId == null) {
        StringBuilder missing = new StringBuilder();
        if (this.publicationName == null) {
          missing.append(" publicationName");
        }
        if (this.publLangId == null) {
          missing.append(" publLangId");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" publicationID");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" languageID");
        }
        if (this.languageNameForId == null) {
          missing.append(" languageNameForId");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The nested record is passed through unchecked, so it stays null if
      // setSubPublicationInformation was never called.
      return new AutoValue_PublicationInformation(
          this.publicationName,
          this.publLangId,
          this.publicationID,
          this.languageID,
          this.languageNameForId,
          this.subPublicationInformation);
    }
  }

}
