/*
 * Holds the parts of an election widget configuration response: sponsor, footer, header, type and
 * widget config. It returns them through annotated getters and compares, hashes and prints them by
 * value. Only type must be non-null; the other four may be null and are handled as such in
 * equality and hashing.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

abstract class ElectionWidgetConfigResponseValue extends ElectionResponse {
  private final ElectionSponsor sponsor;
  private final ElectionFooter footer;
  private final ElectionHeader header;
  private final String type;
  private final ElectionWidgetConfig electionWidget;

  /**
   * Rejects a null type with NullPointerException, while null sponsor, footer, header or widget
   * config are stored as given.
   */
  ElectionWidgetConfigResponseValue(
      ElectionSponsor sponsor,
      ElectionFooter footer,
      ElectionHeader header,
      String type,
      ElectionWidgetConfig electionWidget) {
    this.sponsor = sponsor;
    this.footer = footer;
    this.header = header;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.electionWidget = electionWidget;
  }

  @SerializedName("electionWidget")
  @Override
  public ElectionWidgetConfig getElectionWidget() {
    return electionWidget;
  }

  @SerializedName("footer")
  @Override
  public ElectionFooter getFooter() {
    return footer;
  }

  @SerializedName("header")
  @Override
  public ElectionHeader getHeader() {
    return header;
  }

  @SerializedName("sponsor")
  @Override
  public ElectionSponsor getSponsor() {
    return sponsor;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ElectionResponse, not just this class, and compares through the other object's
    // getters; two nulls in the same slot count as equal.
    if (o instanceof ElectionResponse) {
      ElectionResponse that = (ElectionResponse) o;
      return ((this.sponsor == null)
              ? (that.getSponsor() == null)
              : this.sponsor.equals(that.getSponsor()))
          && ((this.footer == null)
              ? (that.getFooter() == null)
              : this.footer.equals(that.getFooter()))
          && ((this.header == null)
              ? (that.getHeader() == null)
              : this.header.equals(that.getHeader()))
          && (this.type.equals(that.getType()))
          && ((this.electionWidget == null)
              ? (that.getElectionWidget() == null)
              : this.electionWidget.equals(that.getElectionWidget()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in field order, using 0 for a null
    // field, so equal objects give equal hashes; overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (sponsor == null) ? 0 : sponsor.hashCode();
    h$ *= 1000003;
    h$ ^= (footer == null) ? 0 : footer.hashCode();
    h$ *= 1000003;
    h$ ^= (header == null) ? 0 : header.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (electionWidget == null) ? 0 : electionWidget.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // The label reads ElectionWidgetConfigResponse, and null parts print as "null".
    return "ElectionWidgetConfigResponse{"
        + "sponsor="
        + sponsor
        + ", "
        + "footer="
        + footer
        + ", "
        + "header="
        + header
        + ", "
        + "type="
        + type
        + ", "
        + "electionWidget="
        + electionWidget
        + "}";
  }
}
