/*
 * Immutable pairing of a StoryItemType with a payload object, both required. The Builder rejects
 * null in either setter, and build() reports whichever values are still unset. equals and hashCode
 * combine both values, so the payload's own equals and hashCode decide whether two items match.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryHeaderItem extends StoryHeaderItem {

  private final StoryItemType storyItemType;

  /**
   * Typed as Object; equals and hashCode below call this value's own methods, so matching follows
   * the payload's runtime class.
   */
  private final Object object;

  private AutoValue_StoryHeaderItem(
      StoryItemType storyItemType,
      Object object) {
    this.storyItemType = storyItemType;
    this.object = object;
  }

  @Override
  public StoryItemType getStoryItemType() {
    return storyItemType;
  }

  @Override
  public Object getObject() {
    return object;
  }

  @Override
  public String toString() {
    return "StoryHeaderItem{"
         + "storyItemType=" + storyItemType + ", "
         + "object=" + object
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryHeaderItem) {
      StoryHeaderItem that = (StoryHeaderItem) o;
      // Neither field can be null after build(), so both are compared without null checks.
      return (this.storyItemType.equals(that.getStoryItemType()))
           && (this.object.equals(that.getObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.storyItemType.hashCode();
    h$ *= 1000003;
    // Because the payload's hash is mixed in, a payload whose hash changes after construction also
    // changes this item's hash.
    h$ ^= this.object.hashCode();
    return h$;
  }

  static final class Builder extends StoryHeaderItem.Builder {
    private StoryItemType storyItemType;
    private Object object;
    Builder() {
    }
    @Override
    public StoryHeaderItem.Builder setStoryItemType(StoryItemType storyItemType) {
      if (storyItemType == null) {
        throw new NullPointerException("Null storyItemType");
      }
      this.storyItemType = storyItemType;
      return this;
    }
    @Override
    public StoryHeaderItem.Builder setObject(Object object) {
      if (object == null) {
        throw new NullPointerException("Null object");
      }
      this.object = object;
      return this;
    }
    @Override
    public StoryHeaderItem build() {
      // Example: a builder given only setObject fails with "Missing required properties:
      // storyItemType".
      if (this.storyItemType == null
          || this.object == null) {
        StringBuilder missing = new StringBuilder();
        if (this.storyItemType == null) {
          missing.append(" storyItemType");
        }
        if (this.object == null) {
          missing.append(" object");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryHeaderItem(
          this.storyItemType,
          this.object);
    }
  }

}
