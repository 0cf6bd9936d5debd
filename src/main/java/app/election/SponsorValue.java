/*
 * Holds a sponsor's deep link, name, logo and title, and compares, hashes and prints them by
 * value. All four values must be non-null.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

abstract class SponsorValue extends ElectionSponsor {
  private final String deepLink;
  private final String name;
  private final String logo;
  private final String title;

  /**
   * Throws NullPointerException for the first null argument, checked in the order deepLink, name,
   * logo, title.
   */
  SponsorValue(
      String deepLink,
      String name,
      String logo,
      String title) {
    if (deepLink == null) {
      throw new NullPointerException("Null deepLink");
    }
    this.deepLink = deepLink;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (logo == null) {
      throw new NullPointerException("Null logo");
    }
    this.logo = logo;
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

  @SerializedName("logo")
  @Override
  public String getLogo() {
    return logo;
  }

  @SerializedName("name")
  @Override
  public String getName() {
    return name;
  }

  @SerializedName("title")
  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ElectionSponsor whose four getters return equal strings, whatever its concrete
    // class.
    if (o instanceof ElectionSponsor) {
      ElectionSponsor that = (ElectionSponsor) o;
      return (this.deepLink.equals(that.getDeepLink()))
          && (this.name.equals(that.getName()))
          && (this.logo.equals(that.getLogo()))
          && (this.title.equals(that.getTitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the four field hashes by multiplying by 1000003 and XORing in each one, in field
    // order, with int overflow wrapping.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= deepLink.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= logo.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Sponsor{"
        + "deepLink="
        + deepLink
        + ", "
        + "name="
        + name
        + ", "
        + "logo="
        + logo
        + ", "
        + "title="
        + title
        + "}";
  }
}
