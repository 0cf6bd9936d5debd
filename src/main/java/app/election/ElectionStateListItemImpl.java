/*
 * Immutable value holder for one state entry with an English name, a display name and a state id.
 * All three are non-null strings, compared and hashed by value.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of a single state entry.
 */
abstract class ElectionStateListItemImpl extends SectionInfo2 {
  /**
   * All three parameters are strings, so swapping arguments at a call site compiles and silently
   * swaps the stored values.
   */
  ElectionStateListItemImpl(
    String regional_name,
    String state_name,
    String state_id) {
    if (regional_name == null) {
      throw new NullPointerException("Null englishName");
    }
    // The regional_name parameter is stored as englishName, not as displayName.
    this.englishName = regional_name;
    if (state_name == null) {
      throw new NullPointerException("Null displayName");
    }
    // The state_name parameter is stored as displayName.
    this.displayName = state_name;
    if (state_id == null) {
      throw new NullPointerException("Null stateId");
    }
    this.stateId = state_id;
  }
  @SerializedName("englishName") @Override public String getEnglishName() {
    return englishName;
  }
  @SerializedName("displayName") @Override public String getDisplayName() {
    return displayName;
  }
  @SerializedName("stateId") @Override public String getStateId() {
    return stateId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SectionInfo2 by its three getters. The id is compared as text, so 01 and 1 are
    // unequal.
    if (o instanceof SectionInfo2) {
      SectionInfo2 that = (SectionInfo2) o;
      return (this.englishName.equals(that.getEnglishName()))
          && (this.displayName.equals(that.getDisplayName()))
          && (this.stateId.equals(that.getStateId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.englishName.hashCode();
    h *= 1000003;
    h ^= this.displayName.hashCode();
    h *= 1000003;
    h ^= this.stateId.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ElectionStateListItem{"
        + "englishName=" + englishName + ", "
        + "displayName=" + displayName + ", "
        + "stateId=" + stateId
        + "}";
  }

  private final String englishName;
  private final String displayName;
  private final String stateId;
}
