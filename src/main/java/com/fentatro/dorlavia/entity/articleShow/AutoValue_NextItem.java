/*
 * An immutable value pairing a visibility flag with an optional NextItemInformation. It can only
 * be made through Builder.build, which refuses to build unless setVisible was called. equals and
 * hashCode cover both fields, and a null information counts as equal only to another null.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_NextItem extends NextItem {

  private final boolean visible;

  private final NextItemInformation nextItemInformation;

  /**
   * Private, so Builder.build is the only way in and it has already checked that visible was set.
   */
  private AutoValue_NextItem(
      boolean visible,
      NextItemInformation nextItemInformation) {
    this.visible = visible;
    this.nextItemInformation = nextItemInformation;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public NextItemInformation getNextItemInformation() {
    return nextItemInformation;
  }

  @Override
  public String toString() {
    return "NextItem{"
        + "visible=" + visible + ", "
        + "nextItemInformation=" + nextItemInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any NextItem, not only this class, and compares through the getters so other
    // implementations can be equal.
    if (o instanceof NextItem) {
      NextItem that = (NextItem) o;
      return (this.visible == that.isVisible())
          && ((this.nextItemInformation == null) ? (that.getNextItemInformation() == null) : this.nextItemInformation.equals(that.getNextItemInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XORing, so the same values in a
    // different order give a different hash.
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= visible ? 1231 : 1237;
    h *= 1000003;
    h ^= (nextItemInformation == null) ? 0 : nextItemInformation.hashCode();
    return h;
  }

  static final class Builder extends NextItem.Builder {
    private boolean visible;
    private NextItemInformation nextItemInformation;
    /**
     * A primitive boolean cannot be null, so bit 1 of this byte records whether setVisible was
     * called. Passing false still counts as set.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public NextItem.Builder setVisible(boolean visible) {
      this.visible = visible;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public NextItem.Builder setNextItemInformation(NextItemInformation nextItemInformation) {
      // There is no null check here, because the information is optional and may be left null.
      this.nextItemInformation = nextItemInformation;
      return this;
    }
    @Override
    public NextItem build() {
      // Example: a builder that only had setNextItemInformation called has set$0 == 0, so this
      // throws "Missing required properties: visible".
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" visible");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NextItem(
          this.visible,
          this.nextItemInformation);
    }
  }

}
