/*
 * An immutable description of a next item: an optional image URL, plus a required title, display
 * time, hint name and type. Builder gathers the values, rejecting nulls as soon as they are set,
 * and build checks that every required property is present before calling the private constructor.
 * Because of those checks, equals and hashCode dereference every field except imageUrl without a
 * null guard.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_NextItemInformation extends NextItemInformation {

  private final String imageUrl;

  private final String title;

  private final int displayTime;

  private final String hintName;

  private final NextItemInformationType nextItemInformationType;

  /**
   * Only Builder.build calls this, so title, hintName and nextItemInformationType are known to be
   * non-null here.
   */
  private AutoValue_NextItemInformation(
      String imageUrl,
      String title,
      int displayTime,
      String hintName,
      NextItemInformationType nextItemInformationType) {
    this.imageUrl = imageUrl;
    this.title = title;
    this.displayTime = displayTime;
    this.hintName = hintName;
    this.nextItemInformationType = nextItemInformationType;
  }
  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int getDisplayTime() {
    return displayTime;
  }

  @Override
  public String getHintName() {
    return hintName;
  }

  @Override
  public NextItemInformationType getNextItemInformationType() {
    return nextItemInformationType;
  }

  @Override
  public String toString() {
    return "NextItemInformation{"
        + "imageUrl=" + imageUrl + ", "
        + "title=" + title + ", "
        + "displayTime=" + displayTime + ", "
        + "hintName=" + hintName + ", "
        + "nextItemInformationType=" + nextItemInformationType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NextItemInformation) {
      NextItemInformation that = (NextItemInformation) o;
      // imageUrl is the only field that may be null, so it is the only one compared null-safely.
      // The others can call equals directly.
      return ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
          && (this.title.equals(that.getTitle()))
          && (this.displayTime == that.getDisplayTime())
          && (this.hintName.equals(that.getHintName()))
          && (this.nextItemInformationType.equals(that.getNextItemInformationType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, and for each field it multiplies by 1000003 and then XORs in that
    // field's hash. A null imageUrl adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    // The int display time is XORed in as it is, so a displayTime of 0 leaves h unchanged at this
    // step.
    h ^= displayTime;
    h *= 1000003;
    h ^= hintName.hashCode();
    h *= 1000003;
    h ^= nextItemInformationType.hashCode();
    return h;
  }

  static final class Builder extends NextItemInformation.Builder {
    private String imageUrl;
    private String title;
    private int displayTime;
    private String hintName;
    private NextItemInformationType nextItemInformationType;
    /**
     * Bit 1 marks that setDisplayTime was called, because an int field has no null value to mean
     * "unset".
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public NextItemInformation.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public NextItemInformation.Builder setTitle(String title) {
      // Fails at once with NullPointerException, so a null title never reaches build.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public NextItemInformation.Builder setDisplayTime(int displayTime) {
      this.displayTime = displayTime;
      // Calling setDisplayTime(0) still sets the bit, so zero is a valid display time.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public NextItemInformation.Builder setHintName(String hintName) {
      if (hintName == null) {
        throw new NullPointerException("Null hintName");
      }
      this.hintName = hintName;
      return this;
    }
    @Override
    public NextItemInformation.Builder setNextItemInformationType(NextItemInformationType nextItemInformationType) {
      if (nextItemInformationType == null) {
        throw new NullPointerException("Null nextItemInformationType");
      }
      this.nextItemInformationType = nextItemInformationType;
      return this;
    }
    @Override
    public NextItemInformation build() {
      // Example: if only setTitle and setHintName were called, set$0 is 0 and the type is null.
      // The message becomes "Missing required properties: displayTime nextItemInformationType",
      // listing the gaps in this fixed order.
      if (set$0 != 1
          || this.title == null
          || this.hintName == null
          || this.nextItemInformationType == null) {
        StringBuilder missing = new StringBuilder();
        if (this.title == null) {
          missing.append(" title");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" displayTime");
        }
        if (this.hintName == null) {
          missing.append(" hintName");
        }
        if (this.nextItemInformationType == null) {
          missing.append(" nextItemInformationType");
        }
        // The whole list of missing properties is reported in one IllegalStateException rather
        // than failing on the first gap.
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NextItemInformation(
          this.imageUrl,
          this.title,
          this.displayTime,
          this.hintName,
          this.nextItemInformationType);
    }
  }

}
