/*
 * Immutable value holder for a banner widget with a label, deep link, image URL and optional
 * sponsor. The constructor rejects null for every field except the sponsor. Because of that,
 * equals, hashCode and toString can dereference the three string fields directly, and only the
 * sponsor needs a null branch.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of the election banner widget.
 */
abstract class ElectionBannerImpl extends ElectionWidget {
  ElectionBannerImpl(
    String widgetLabel,
    String imageDeeplink,
    ElectionSponsor electionSponsor,
    String imageUrl) {
    if (widgetLabel == null) {
      throw new NullPointerException("Null widgetLabel");
    }
    this.widgetLabel = widgetLabel;
    if (imageDeeplink == null) {
      throw new NullPointerException("Null imageDeeplink");
    }
    this.imageDeeplink = imageDeeplink;
    // Sponsor is the only field allowed to be null. equals treats two null sponsors as equal, and
    // hashCode folds in 0 for a null sponsor.
    this.sponsor = electionSponsor;
    if (imageUrl == null) {
      throw new NullPointerException("Null imageUrl");
    }
    this.imageUrl = imageUrl;
  }

  @SerializedName("imageDeeplink") @Override public String getImageDeeplink() {
    return imageDeeplink;
  }
  @SerializedName("imageUrl") @Override public String getImageUrl() {
    return imageUrl;
  }
  @SerializedName("sponsor") @Override public ElectionSponsor getSponsor() {
    return sponsor;
  }
  @SerializedName("widgetLabel") @Override public String getWidgetLabel() {
    return widgetLabel;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ElectionWidget through its getters, not just this class, so another
    // implementation holding the same values compares equal.
    if (o instanceof ElectionWidget) {
      ElectionWidget that = (ElectionWidget) o;
      return (this.widgetLabel.equals(that.getWidgetLabel()))
        && (this.imageDeeplink.equals(that.getImageDeeplink()))
        && ((this.sponsor == null) ? (that.getSponsor() == null) : this.sponsor.equals(that.getSponsor()))
        && (this.imageUrl.equals(that.getImageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so field order
    // affects the result. The first step gives 1000003 XOR widgetLabel.hashCode(), and int
    // overflow simply wraps.
    h *= 1000003;
    h ^= this.widgetLabel.hashCode();
    h *= 1000003;
    h ^= this.imageDeeplink.hashCode();
    h *= 1000003;
    h ^= (sponsor == null) ? 0 : this.sponsor.hashCode();
    h *= 1000003;
    h ^= this.imageUrl.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ElectionBanner{"
        + "widgetLabel=" + widgetLabel + ", "
        + "imageDeeplink=" + imageDeeplink + ", "
        + "sponsor=" + sponsor + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  private final String widgetLabel;
  private final String imageDeeplink;
  private final ElectionSponsor sponsor;
  private final String imageUrl;
}
