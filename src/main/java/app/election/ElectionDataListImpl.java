/*
 * Immutable value holder pairing a disclaimer source and text with a list of party entries. The
 * list reference is stored as passed, not copied, so later changes to that list show through
 * getList, equals and hashCode.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Value implementation of the election data list with its disclaimer and party entries.
 */
abstract class ElectionDataListImpl extends ElectionStateListResponse {
  ElectionDataListImpl(
    String disclaimerSource,
    String disclaimerText,
    List<ElectionParty> ElectionParties) {
    if (disclaimerSource == null) {
      throw new NullPointerException("Null disclaimerSource");
    }
    this.disclaimerSource = disclaimerSource;
    if (disclaimerText == null) {
      throw new NullPointerException("Null disclaimerText");
    }
    this.disclaimerText = disclaimerText;
    // The null message names the stored field, list, rather than the parameter.
    if (ElectionParties == null) {
      throw new NullPointerException("Null list");
    }
    this.list = ElectionParties;
  }
  @SerializedName("disclaimerSource") @Override public String getDisclaimerSource() {
    return disclaimerSource;
  }
  @SerializedName("disclaimerText") @Override public String getDisclaimerText() {
    return disclaimerText;
  }
  @SerializedName("list") @Override public List<ElectionParty> getList() {
    return list;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // List equality is element-wise and ordered, so the same parties in a different order make the
    // two objects unequal.
    if (o instanceof ElectionStateListResponse) {
      ElectionStateListResponse that = (ElectionStateListResponse) o;
      return (this.disclaimerSource.equals(that.getDisclaimerSource()))
          && (this.disclaimerText.equals(that.getDisclaimerText()))
          && (this.list.equals(that.getList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.disclaimerSource.hashCode();
    h *= 1000003;
    h ^= this.disclaimerText.hashCode();
    h *= 1000003;
    // The list's hash follows the List contract and combines element hashes in order, so
    // reordering entries changes this result too.
    h ^= this.list.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ElectionDataList{"
        + "disclaimerSource=" + disclaimerSource + ", "
        + "disclaimerText=" + disclaimerText + ", "
        + "list=" + list
        + "}";
  }

  private final String disclaimerSource;
  private final String disclaimerText;
  private final List<ElectionParty> list;
}
