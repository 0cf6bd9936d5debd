/*
 * Holds a footer's button text, its English text and a deep link, and compares, hashes and prints
 * them by value. All three values are required.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

abstract class FooterValue extends ElectionFooter {
  private final String buttonText;
  private final String englishButtonText;
  private final String deepLink;

  /**
   * Throws NullPointerException naming the first null argument, checked in the order buttonText,
   * englishButtonText, deepLink.
   */
  FooterValue(
      String buttonText,
      String englishButtonText,
      String deepLink) {
    if (buttonText == null) {
      throw new NullPointerException("Null buttonText");
    }
    this.buttonText = buttonText;
    if (englishButtonText == null) {
      throw new NullPointerException("Null englishButtonText");
    }
    this.englishButtonText = englishButtonText;
    if (deepLink == null) {
      throw new NullPointerException("Null deepLink");
    }
    this.deepLink = deepLink;
  }

  @SerializedName("buttonText")
  @Override
  public String getButtonText() {
    return buttonText;
  }

  @SerializedName("deepLink")
  @Override
  public String getDeepLink() {
    return deepLink;
  }

  @SerializedName("englishButtonText")
  @Override
  public String getEnglishButtonText() {
    return englishButtonText;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any ElectionFooter whose getters return equal strings.
    if (o instanceof ElectionFooter) {
      ElectionFooter that = (ElectionFooter) o;
      return (this.buttonText.equals(that.getButtonText()))
          && (this.englishButtonText.equals(that.getEnglishButtonText()))
          && (this.deepLink.equals(that.getDeepLink()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1000003 ^ h(buttonText)) * 1000003 ^ h(englishButtonText)) * 1000003 ^
    // h(deepLink), with int overflow wrapping.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= buttonText.hashCode();
    h$ *= 1000003;
    h$ ^= englishButtonText.hashCode();
    h$ *= 1000003;
    h$ ^= deepLink.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Footer{"
        + "buttonText="
        + buttonText
        + ", "
        + "englishButtonText="
        + englishButtonText
        + ", "
        + "deepLink="
        + deepLink
        + "}";
  }
}
