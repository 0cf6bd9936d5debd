/*
 * Holds the seven Banner properties as final fields and supplies the accessors, equality, hashing,
 * text form and builder behind the abstract Banner type. The three configuration and publication
 * references are required and rejected when null, both in the constructor and in their builder
 * setters, while sectionId may be null. The nested Builder tracks the three int properties in a
 * bitmask. Its build() creates the Parcelable subclass AutoValue_Banner only once every required
 * property is present, so every banner built through Banner.builder() or toBuilder() is that
 * subclass.
 */
package com.fentatro.dorlavia.entity.articleShow.ads.promobanner;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;

/**
 * Abstract and with a package-private constructor, so only the AutoValue_Banner subclass, which
 * adds parcel support, gets instantiated.
 */
abstract class $AutoValue_Banner extends Banner {

  private final ValmeRoConfiguration valmeRoConfiguration;

  private final ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration;

  private final PublicationInformation publicationInformation;

  /**
   * The only reference field allowed to be null; equals, hashCode and the parcel format each
   * handle its null case separately.
   */
  private final String sectionId;

  private final int indexInList;

  private final int maxValmeRoCount;

  private final int maxValmeRoCountForGridMode;

  /**
   * Checks run in declaration order, so when several references are null the exception names the
   * first of valmeRoConfiguration, valmeRoSectionSpecificConfiguration and publicationInformation.
   * The ints get no range check, so a negative index or count is stored as given.
   */
  $AutoValue_Banner(
      ValmeRoConfiguration valmeRoConfiguration,
      ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration,
      PublicationInformation publicationInformation,
      String sectionId,
      int indexInList,
      int maxValmeRoCount,
      int maxValmeRoCountForGridMode) {
    if (valmeRoConfiguration == null) {
      throw new NullPointerException("Null valmeRoConfiguration");
    }
    this.valmeRoConfiguration = valmeRoConfiguration;
    if (valmeRoSectionSpecificConfiguration == null) {
      throw new NullPointerException("Null valmeRoSectionSpecificConfiguration");
    }
    this.valmeRoSectionSpecificConfiguration = valmeRoSectionSpecificConfiguration;
    if (publicationInformation == null) {
      throw new NullPointerException("Null publicationInformation");
    }
    this.publicationInformation = publicationInformation;
    // Stored without a check because Banner marks this getter @Nullable.
    this.sectionId = sectionId;
    this.indexInList = indexInList;
    this.maxValmeRoCount = maxValmeRoCount;
    this.maxValmeRoCountForGridMode = maxValmeRoCountForGridMode;
  }

  @Override
  public ValmeRoConfiguration getValmeRoConfiguration() {
    return valmeRoConfiguration;
  }

  @Override
  public ValmeRoSectionSpecificConfiguration getValmeRoSectionSpecificConfiguration() {
    return valmeRoSectionSpecificConfiguration;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String getSectionId() {
    return sectionId;
  }

  @Override
  public int getIndexInList() {
    return indexInList;
  }

  @Override
  public int getMaxValmeRoCount() {
    return maxValmeRoCount;
  }

  @Override
  public int getMaxValmeRoCountForGridMode() {
    return maxValmeRoCountForGridMode;
  }

  @Override
  public String toString() {
    // A null sectionId prints as the text null, e.g. sectionId=null; nested objects appear through
    // their own toString.
    return "Banner{"
        + "valmeRoConfiguration=" + valmeRoConfiguration + ", "
        + "valmeRoSectionSpecificConfiguration=" + valmeRoSectionSpecificConfiguration + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "sectionId=" + sectionId + ", "
        + "indexInList=" + indexInList + ", "
        + "maxValmeRoCount=" + maxValmeRoCount + ", "
        + "maxValmeRoCountForGridMode=" + maxValmeRoCountForGridMode
        + "}";
  }

  /**
   * Compares through the other object's getters rather than its fields, so any Banner
   * implementation holding equal values is equal to this one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false instead of throwing.
    if (o instanceof Banner) {
      Banner that = (Banner) o;
      // The three required references are non-null by construction and need no guard here; only
      // sectionId needs the explicit null test.
      return (this.valmeRoConfiguration.equals(that.getValmeRoConfiguration()))
           && (this.valmeRoSectionSpecificConfiguration.equals(that.getValmeRoSectionSpecificConfiguration()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.sectionId == null) ? (that.getSectionId() == null) : this.sectionId.equals(that.getSectionId()))
           && (this.indexInList == that.getIndexInList())
           && (this.maxValmeRoCount == that.getMaxValmeRoCount())
           && (this.maxValmeRoCountForGridMode == that.getMaxValmeRoCountForGridMode());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property into h$ in field order by multiplying by 1000003 and then XOR-ing in the
    // property's hash. For example, the first step turns 1 into 1000003 before the first XOR.
    // Equal banners therefore hash alike, and int overflow simply wraps, giving a deterministic
    // value.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= valmeRoConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= valmeRoSectionSpecificConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    // A null sectionId contributes 0, which matches equals treating two null ids as equal.
    h$ ^= (sectionId == null) ? 0 : sectionId.hashCode();
    h$ *= 1000003;
    h$ ^= indexInList;
    h$ *= 1000003;
    h$ ^= maxValmeRoCount;
    h$ *= 1000003;
    h$ ^= maxValmeRoCountForGridMode;
    return h$;
  }

  /**
   * Returns a builder preloaded with every value of this banner, so a caller can change one
   * property and build a modified copy. This banner itself is unaffected because its fields are
   * final.
   */
  @Override
  public Banner.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Collects values across setter calls, each setter returning this for chaining. build() can be
   * called repeatedly, each call creating a new banner from the current values.
   */
  static class Builder extends Banner.Builder {
    private ValmeRoConfiguration valmeRoConfiguration;
    private ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration;
    private PublicationInformation publicationInformation;
    private String sectionId;
    private int indexInList;
    private int maxValmeRoCount;
    private int maxValmeRoCountForGridMode;
    /**
     * Bitmask of which int properties were set, because a primitive cannot be null-checked. Bit 1
     * is indexInList, bit 2 is maxValmeRoCount and bit 4 is maxValmeRoCountForGridMode.
     */
    private byte set$0;
    /**
     * Starts with every reference null and set$0 at 0, so each required property must be set
     * before build() succeeds.
     */
    Builder() {
    }
    /**
     * Used only by toBuilder. It copies all values straight from the source banner and sets set$0
     * to 7, meaning all three int bits, without going through the setters.
     */
    private Builder(Banner source) {
      this.valmeRoConfiguration = source.getValmeRoConfiguration();
      this.valmeRoSectionSpecificConfiguration = source.getValmeRoSectionSpecificConfiguration();
      this.publicationInformation = source.getPublicationInformation();
      this.sectionId = source.getSectionId();
      this.indexInList = source.getIndexInList();
      this.maxValmeRoCount = source.getMaxValmeRoCount();
      this.maxValmeRoCountForGridMode = source.getMaxValmeRoCountForGridMode();
      set$0 = (byte) 7;
    }
    @Override
    public Banner.Builder setValmeRoConfiguration(ValmeRoConfiguration valmeRoConfiguration) {
      // Rejecting null at set time makes the error surface at the caller; build() still rechecks,
      // because a setter may never have been called.
      if (valmeRoConfiguration == null) {
        throw new NullPointerException("Null valmeRoConfiguration");
      }
      this.valmeRoConfiguration = valmeRoConfiguration;
      return this;
    }
    @Override
    public Banner.Builder setValmeRoSectionSpecificConfiguration(ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration) {
      if (valmeRoSectionSpecificConfiguration == null) {
        throw new NullPointerException("Null valmeRoSectionSpecificConfiguration");
      }
      this.valmeRoSectionSpecificConfiguration = valmeRoSectionSpecificConfiguration;
      return this;
    }
    @Override
    public Banner.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public Banner.Builder setSectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }
    @Override
    public Banner.Builder setIndexInList(int indexInList) {
      this.indexInList = indexInList;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Banner.Builder setMaxValmeRoCount(int maxValmeRoCount) {
      this.maxValmeRoCount = maxValmeRoCount;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public Banner.Builder setMaxValmeRoCountForGridMode(int maxValmeRoCountForGridMode) {
      this.maxValmeRoCountForGridMode = maxValmeRoCountForGridMode;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public Banner build() {
      // 7 is 1|2|4, so this holds only after all three int setters have been called at least once;
      // calling one setter twice leaves the mask unchanged.
      if (set$0 != 7
          || this.valmeRoConfiguration == null
          || this.valmeRoSectionSpecificConfiguration == null
          || this.publicationInformation == null) {
        // Lists every missing property, not just the first. For example, with only indexInList set
        // (set$0 == 1), the message ends " maxValmeRoCount maxValmeRoCountForGridMode".
        StringBuilder missing = new StringBuilder();
        if (this.valmeRoConfiguration == null) {
          missing.append(" valmeRoConfiguration");
        }
        if (this.valmeRoSectionSpecificConfiguration == null) {
          missing.append(" valmeRoSectionSpecificConfiguration");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        // Each bit test mirrors the bit that the matching setter ORs in.
        if ((set$0 & 1) == 0) {
          missing.append(" indexInList");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" maxValmeRoCount");
        }
        if ((set$0 & 4) == 0) {
          missing.append(" maxValmeRoCountForGridMode");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The subclass constructor repeats the same null checks on the way up to the superclass.
      return new AutoValue_Banner(
          this.valmeRoConfiguration,
          this.valmeRoSectionSpecificConfiguration,
          this.publicationInformation,
          this.sectionId,
          this.indexInList,
          this.maxValmeRoCount,
          this.maxValmeRoCountForGridMode);
    }
  }

}
