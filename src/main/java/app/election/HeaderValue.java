/*
 * Holds an election header's seven text values: icon text and English icon text, English title
 * name, two deep links, icon URL and title. Every one is required, so the getters, equals,
 * hashCode and toString never meet a null field. Equality and hashing cover all seven values.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

abstract class HeaderValue extends ElectionHeader {
  private final String iconText;
  private final String englishIconText;
  private final String englishTitleName;
  private final String deepLink;
  private final String titleDeeplink;
  private final String iconUrl;
  private final String title;

  /**
   * Checks each argument in declared order and throws NullPointerException naming the first null
   * one, so a header with only some values cannot be built.
   */
  HeaderValue(
      String iconText,
      String englishIconText,
      String englishTitleName,
      String deepLink,
      String titleDeeplink,
      String iconUrl,
      String title) {
    if (iconText == null) {
      throw new NullPointerException("Null iconText");
    }
    this.iconText = iconText;
    if (englishIconText == null) {
      throw new NullPointerException("Null englishIconText");
    }
    this.englishIconText = englishIconText;
    if (englishTitleName == null) {
      throw new NullPointerException("Null englishTitleName");
    }
    this.englishTitleName = englishTitleName;
    if (deepLink == null) {
      throw new NullPointerException("Null deepLink");
    }
    this.deepLink = deepLink;
    if (titleDeeplink == null) {
      throw new NullPointerException("Null titleDeeplink");
    }
    this.titleDeeplink = titleDeeplink;
    if (iconUrl == null) {
      throw new NullPointerException("Null iconUrl");
    }
    this.iconUrl = iconUrl;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
  }

  @SerializedName("deepLink")
  @Override
  public String getDeepLink() {
    return deepLink;
  }

  @SerializedName("englishIconText")
  @Override
  public String getEnglishIconText() {
    return englishIconText;
  }

  @SerializedName("englishTitleName")
  @Override
  public String getEnglishTitleName() {
    return englishTitleName;
  }

  @SerializedName("iconText")
  @Override
  public String getIconText() {
    return iconText;
  }

  @SerializedName("iconUrl")
  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any ElectionHeader via its getters; if one of its getters returns null, the
    // matching equals call returns false.
    if (o instanceof ElectionHeader) {
      ElectionHeader that = (ElectionHeader) o;
      return (this.iconText.equals(that.getIconText()))
          && (this.englishIconText.equals(that.getEnglishIconText()))
          && (this.englishTitleName.equals(that.getEnglishTitleName()))
          && (this.deepLink.equals(that.getDeepLink()))
          && (this.titleDeeplink.equals(that.getTitleDeeplink()))
          && (this.iconUrl.equals(that.getIconUrl()))
          && (this.title.equals(that.getTitle()));
    }
    return false;
  }

  @SerializedName("title")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName("titleDeeplink")
  @Override
  public String getTitleDeeplink() {
    return titleDeeplink;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the seven fields in field order, multiplies by 1000003 then
    // XORs in that field's hash, wrapping on overflow; this keeps hashCode consistent with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= iconText.hashCode();
    h$ *= 1000003;
    h$ ^= englishIconText.hashCode();
    h$ *= 1000003;
    h$ ^= englishTitleName.hashCode();
    h$ *= 1000003;
    h$ ^= deepLink.hashCode();
    h$ *= 1000003;
    h$ ^= titleDeeplink.hashCode();
    h$ *= 1000003;
    h$ ^= iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Prints the seven values in field order, which differs from the order of the getters in this
    // class.
    return "Header{"
        + "iconText="
        + iconText
        + ", "
        + "englishIconText="
        + englishIconText
        + ", "
        + "englishTitleName="
        + englishTitleName
        + ", "
        + "deepLink="
        + deepLink
        + ", "
        + "titleDeeplink="
        + titleDeeplink
        + ", "
        + "iconUrl="
        + iconUrl
        + ", "
        + "title="
        + title
        + "}";
  }
}
