/*
 * Provides the abstract base and builder for event data that pairs an optional MappWidgetItem with
 * a required int position. The builder uses a bit flag to track whether setPosition was called,
 * and build throws until it was. The widget item may stay null, and equals and hashCode treat a
 * null item as a value of its own.
 */
package com.fentatro.dorlavia.entity.mapp;

@SuppressWarnings("all")
abstract class $AutoValue_MappEventData extends MappEventData {

  static class Builder extends MappEventData.Builder {
    Builder() {
    }
    private MappWidgetItem mappWidgetItem;
    private int position;
    /**
     * Bit 0 becomes 1 once setPosition runs, so an explicitly set position of 0 still counts as
     * set.
     */
    private byte set$0;
    @Override
    public MappEventData.Builder setMappWidgetItem(MappWidgetItem mappWidgetItem) {
      this.mappWidgetItem = mappWidgetItem;
      return this;
    }
    @Override
    public MappEventData.Builder setPosition(int position) {
      this.position = position;
      set$0 |= 1;
      return this;
    }
    @Override
    public MappEventData build() {
      if (set$0 != 1) {
        // For example, builder().setMappWidgetItem(item).build() throws with " position" appended
        // to the message.
        throw new IllegalStateException("Missing required properties:" + " position");
      }
      return new AutoValue_MappEventData(
          this.mappWidgetItem,
          this.position);
    }
  }

  private final MappWidgetItem mappWidgetItem;
  private final int position;

  $AutoValue_MappEventData(
      MappWidgetItem mappWidgetItem,
      int position) {
    this.mappWidgetItem = mappWidgetItem;
    this.position = position;
  }

  @Override
  public MappWidgetItem getMappWidgetItem() {
    return mappWidgetItem;
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public String toString() {
    return "MappEventData{"
        + "mappWidgetItem=" + mappWidgetItem + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MappEventData) {
      MappEventData that = (MappEventData) o;
      return (this.mappWidgetItem == null ? that.getMappWidgetItem() == null : this.mappWidgetItem.equals(that.getMappWidgetItem()))
           && (this.position == that.getPosition());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (mappWidgetItem == null) ? 0 : mappWidgetItem.hashCode();
    h *= 1000003;
    // With a null item and position 5, the steps give 1000003, then -721379959 after the
    // overflowing multiply, then -721379956 after the XOR.
    h ^= position;
    return h;
  }

}
