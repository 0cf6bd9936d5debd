/*
 * Immutable value holding one required id string, built through the nested Builder. The Builder
 * rejects null, and build fails while the id is unset.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryTwitterViewItem extends StoryTwitterViewItem {
  private final String iD;

  private AutoValue_StoryTwitterViewItem(
      String iD) {
    this.iD = iD;
  }

  @Override
  public String getID() {
    return iD;
  }

  @Override
  public String toString() {
    return "StoryTwitterViewItem{"
        + "iD=" + iD
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryTwitterViewItem) {
      StoryTwitterViewItem that = (StoryTwitterViewItem) o;
      // Equality and the hash rest on the id alone, so two items with the same id are
      // interchangeable as map keys.
      return this.iD.equals(that.getID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // One round: 1 * 1000003, then XOR with the id's hash.
    h$ ^= iD.hashCode();
    return h$;
  }

  static final class Builder extends StoryTwitterViewItem.Builder {
    private String iD;

    Builder() {
    }

    @Override
    public StoryTwitterViewItem.Builder setID(String iD) {
      if (iD == null) {
        throw new NullPointerException("Null iD");
      }
      this.iD = iD;
      return this;
    }

    @Override
    public StoryTwitterViewItem build() {
      String missing = "";
      // If setID was never called, the message is "Missing required properties: iD".
      if (this.iD == null) {
        missing += " iD";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryTwitterViewItem(
          this.iD);
    }
  }
}
