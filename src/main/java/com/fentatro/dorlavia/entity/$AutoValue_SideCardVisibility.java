/*
 * Holds an immutable set of three visibility flags, for the right card, the left card and the side
 * card, built either directly or through the nested Builder, which refuses to build until all
 * three flags have been set. equals, hashCode and toString cover the three flags.
 */
package com.fentatro.dorlavia.entity;

abstract class $AutoValue_SideCardVisibility extends SideCardVisibility {

  private final boolean showRightCard;
  private final boolean showLeftCard;
  private final boolean showSideCard;

  $AutoValue_SideCardVisibility(
      boolean showRightCard,
      boolean showLeftCard,
      boolean showSideCard) {
    this.showRightCard = showRightCard;
    this.showLeftCard = showLeftCard;
    this.showSideCard = showSideCard;
  }

  @Override
  public boolean isShowRightCard() {
    return showRightCard;
  }

  @Override
  public boolean isShowLeftCard() {
    return showLeftCard;
  }

  @Override
  public boolean isShowSideCard() {
    return showSideCard;
  }

  @Override
  public String toString() {
    return "SideCardVisibility{"
        + "showRightCard=" + showRightCard + ", "
        + "showLeftCard=" + showLeftCard + ", "
        + "showSideCard=" + showSideCard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any SideCardVisibility through its getters, so it can equal another
    // implementation with the same three flags.
    if (o instanceof SideCardVisibility) {
      SideCardVisibility that = (SideCardVisibility) o;
      return (this.showRightCard == that.isShowRightCard())
           && (this.showLeftCard == that.isShowLeftCard())
           && (this.showSideCard == that.isShowSideCard());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each flag in with multiply-by-1000003 then XOR, using 1231 for true and 1237 for false
    // as Boolean.hashCode does.
    int h = 1;
    h *= 1000003;
    h ^= showRightCard ? 1231 : 1237;
    h *= 1000003;
    h ^= showLeftCard ? 1231 : 1237;
    h *= 1000003;
    h ^= showSideCard ? 1231 : 1237;
    return h;
  }

  static class Builder extends SideCardVisibility.Builder {
    private boolean showRightCard;
    private boolean showLeftCard;
    private boolean showSideCard;
    /**
     * Records which setters ran: bit 1 right, bit 2 left, bit 4 side; since false is a valid
     * value, the flags and not the fields show whether a value was given.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public SideCardVisibility.Builder setShowRightCard(boolean showRightCard) {
      this.showRightCard = showRightCard;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public SideCardVisibility.Builder setShowLeftCard(boolean showLeftCard) {
      this.showLeftCard = showLeftCard;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public SideCardVisibility.Builder setShowSideCard(boolean showSideCard) {
      this.showSideCard = showSideCard;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public SideCardVisibility build() {
      // 7 means all three bits are set; for example, after only setShowRightCard and
      // setShowSideCard, set$0 is 5, bit 2 is clear, and the exception reads "Missing required
      // properties: showLeftCard".
      if (set$0 != 7) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" showRightCard");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" showLeftCard");
        }
        if ((set$0 & 4) == 0) {
          missing.append(" showSideCard");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SideCardVisibility(
          this.showRightCard,
          this.showLeftCard,
          this.showSideCard);
    }
  }

}
