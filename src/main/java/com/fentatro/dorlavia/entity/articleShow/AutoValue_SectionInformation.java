/*
 * An immutable section record made of an ID, a name and an English name, all required and
 * non-null. Builder rejects null in each setter, and build checks that all three were set before
 * calling the private constructor. As a result, equals and hashCode can call methods on every
 * field directly.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_SectionInformation extends SectionInformation {

  private final String sectionID;

  private final String sectionName;

  private final String sectionNameEnglish;

  /**
   * Private, so only Builder.build creates instances, after checking that no field is null.
   */
  private AutoValue_SectionInformation(
      String sectionID,
      String sectionName,
      String sectionNameEnglish) {
    this.sectionID = sectionID;
    this.sectionName = sectionName;
    this.sectionNameEnglish = sectionNameEnglish;
  }

  @Override
  public String getSectionID() {
    return sectionID;
  }

  @Override
  public String getSectionName() {
    return sectionName;
  }

  @Override
  public String getSectionNameEnglish() {
    return sectionNameEnglish;
  }

  @Override
  public String toString() {
    return "SectionInformation{"
        + "sectionID=" + sectionID + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionNameEnglish=" + sectionNameEnglish
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SectionInformation) {
      SectionInformation that = (SectionInformation) o;
      // None of the fields can be null, so each comparison calls equals directly. The match is
      // exact and case-sensitive.
      return (this.sectionID.equals(that.getSectionID()))
          && (this.sectionName.equals(that.getSectionName()))
          && (this.sectionNameEnglish.equals(that.getSectionNameEnglish()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the three strings in field order, multiplying by 1000003 and then XORing each one.
    int h = 1;
    h *= 1000003;
    h ^= sectionID.hashCode();
    h *= 1000003;
    h ^= sectionName.hashCode();
    h *= 1000003;
    h ^= sectionNameEnglish.hashCode();
    return h;
  }

  /**
   * This builder needs no set$0 bit field, because every property is a reference and a null field
   * already means "not set".
   */
  static final class Builder extends SectionInformation.Builder {
    private String sectionID;
    private String sectionName;
    private String sectionNameEnglish;
    Builder() {
    }
    @Override
    public SectionInformation.Builder setSectionID(String sectionID) {
      // Passing null throws NullPointerException at once, instead of failing later in build.
      if (sectionID == null) {
        throw new NullPointerException("Null sectionID");
      }
      this.sectionID = sectionID;
      return this;
    }
    @Override
    public SectionInformation.Builder setSectionName(String sectionName) {
      if (sectionName == null) {
        throw new NullPointerException("Null sectionName");
      }
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public SectionInformation.Builder setSectionNameEnglish(String sectionNameEnglish) {
      if (sectionNameEnglish == null) {
        throw new NullPointerException("Null sectionNameEnglish");
      }
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public SectionInformation build() {
      // Example: a builder with only setSectionID called fails here with "Missing required
      // properties: sectionName sectionNameEnglish".
      if (this.sectionID == null
          || this.sectionName == null
          || this.sectionNameEnglish == null) {
        StringBuilder missing = new StringBuilder();
        if (this.sectionID == null) {
          missing.append(" sectionID");
        }
        if (this.sectionName == null) {
          missing.append(" sectionName");
        }
        if (this.sectionNameEnglish == null) {
          missing.append(" sectionNameEnglish");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SectionInformation(
          this.sectionID,
          this.sectionName,
          this.sectionNameEnglish);
    }
  }

}
