/*
 * Holds an immutable title and button text for a mobile data usage response, created through
 * MobileDataUsageResponse.builder(). Callers set both strings on the Builder and call build().
 * Each setter rejects null, and build() lists every property that was never set, so a built
 * instance always has two non-null strings. Equality is by value over both strings, which lets
 * instances be compared or used as keys by content.
 */
package com.fentatro.dorlavia.entity.videoshow.reponse;

final class AutoValue_MobileDataUsageResponse extends MobileDataUsageResponse {

  private final String title;

  private final String buttonText;

  /**
   * Private, so only the Builder can create an instance, after its checks have passed.
   */
  private AutoValue_MobileDataUsageResponse(
      String title,
      String buttonText) {
    this.title = title;
    this.buttonText = buttonText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getButtonText() {
    return buttonText;
  }

  @Override
  public String toString() {
    return "MobileDataUsageResponse{"
        + "title=" + title + ", "
        + "buttonText=" + buttonText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MobileDataUsageResponse) {
      MobileDataUsageResponse that = (MobileDataUsageResponse) o;
      // Plain equals calls are enough because build() guarantees both strings are non-null.
      return (this.title.equals(that.getTitle()))
           && (this.buttonText.equals(that.getButtonText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the title hash, then the button text hash, by multiplying and XOR-ing, so swapping the
    // two strings usually changes the result.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= buttonText.hashCode();
    return h;
  }

  static final class Builder extends MobileDataUsageResponse.Builder {
    private String title;
    private String buttonText;
    Builder() {
    }
    @Override
    public MobileDataUsageResponse.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public MobileDataUsageResponse.Builder setButtonText(String buttonText) {
      if (buttonText == null) {
        throw new NullPointerException("Null buttonText");
      }
      this.buttonText = buttonText;
      return this;
    }
    @Override
    public MobileDataUsageResponse build() {
      // With only setTitle called, the message is "Missing required properties: buttonText".
      if (this.title == null
          || this.buttonText == null) {
        StringBuilder missing = new StringBuilder();
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.buttonText == null) {
          missing.append(" buttonText");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MobileDataUsageResponse(
          this.title,
          this.buttonText);
    }
  }

}
