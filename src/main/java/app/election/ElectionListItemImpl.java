/*
 * Immutable value holder for one party entry: deep link, count, name, logo, color and total seats,
 * all kept as strings. The constructor takes snake-case parameters but stores them in camel-case
 * fields. Those field names are the ones used by the serialized names, the null messages and
 * toString.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of a party entry in the election data list.
 */
abstract class ElectionListItemImpl extends ElectionParty {
  /**
   * Checks run in parameter order and stop at the first null. With both deeplink and party_name
   * null, the message is Null deepLink.
   */
  ElectionListItemImpl(
    String deeplink,
    String candidate_count,
    String party_name,
    String party_logo,
    String party_color,
    String TotalSeats) {
    if (deeplink == null) {
      throw new NullPointerException("Null deepLink");
    }
    this.deepLink = deeplink;
    if (candidate_count == null) {
      // candidate_count is stored as currentCount, and its null message uses the field name.
      throw new NullPointerException("Null currentCount");
    }
    this.currentCount = candidate_count;
    if (party_name == null) {
      throw new NullPointerException("Null partyName");
    }
    this.partyName = party_name;
    if (party_logo == null) {
      throw new NullPointerException("Null partyLogo");
    }
    this.partyLogo = party_logo;
    if (party_color == null) {
      throw new NullPointerException("Null partyColor");
    }
    this.partyColor = party_color;
    if (TotalSeats == null) {
      throw new NullPointerException("Null totalSeats");
    }
    this.totalSeats = TotalSeats;
  }
  @SerializedName("deepLink") @Override public String getDeepLink() {
    return deepLink;
  }
  @SerializedName("currentCount") @Override public String getCurrentCount() {
    return currentCount;
  }
  @SerializedName("partyName") @Override public String getPartyName() {
    return partyName;
  }
  @SerializedName("partyLogo") @Override public String getPartyLogo() {
    return partyLogo;
  }
  @SerializedName("partyColor") @Override public String getPartyColor() {
    return partyColor;
  }
  @SerializedName("totalSeats") @Override public String getTotalSeats() {
    return totalSeats;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares all six strings through the ElectionParty getters without numeric parsing, so a
    // count of 05 and a count of 5 are unequal.
    if (o instanceof ElectionParty) {
      ElectionParty that = (ElectionParty) o;
      return (this.deepLink.equals(that.getDeepLink()))
          && (this.currentCount.equals(that.getCurrentCount()))
          && (this.partyName.equals(that.getPartyName()))
          && (this.partyLogo.equals(that.getPartyLogo()))
          && (this.partyColor.equals(that.getPartyColor()))
          && (this.totalSeats.equals(that.getTotalSeats()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Six rounds of multiplying by 1000003 and XOR-ing the next field's hash, in declaration
    // order, matching the fields equals compares.
    int h = 1;
    h *= 1000003;
    h ^= this.deepLink.hashCode();
    h *= 1000003;
    h ^= this.currentCount.hashCode();
    h *= 1000003;
    h ^= this.partyName.hashCode();
    h *= 1000003;
    h ^= this.partyLogo.hashCode();
    h *= 1000003;
    h ^= this.partyColor.hashCode();
    h *= 1000003;
    h ^= this.totalSeats.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ElectionListItem{"
        + "deepLink=" + deepLink + ", "
        + "currentCount=" + currentCount + ", "
        + "partyName=" + partyName + ", "
        + "partyLogo=" + partyLogo + ", "
        + "partyColor=" + partyColor + ", "
        + "totalSeats=" + totalSeats
        + "}";
  }

  private final String deepLink;
  private final String currentCount;
  private final String partyName;
  private final String partyLogo;
  private final String partyColor;
  private final String totalSeats;

}
