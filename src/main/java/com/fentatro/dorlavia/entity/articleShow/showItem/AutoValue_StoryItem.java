/*
 * Pairs a StoryItemType with a Story as an immutable value built only through the nested Builder.
 * Each setter rejects null, and build lists any property left unset. Both fields are therefore
 * non-null, so equals and hashCode use them directly. equals accepts any StoryItem and compares
 * the type first, then the story.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryItem extends StoryItem {
  private final StoryItemType type;
  private final Story story;

  private AutoValue_StoryItem(
      StoryItemType type,
      Story story) {
    this.type = type;
    this.story = story;
  }

  @Override
  public StoryItemType getType() {
    return type;
  }

  @Override
  public Story getStory() {
    return story;
  }

  @Override
  public String toString() {
    return "StoryItem{"
        + "type=" + type + ", "
        + "story=" + story
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryItem) {
      StoryItem that = (StoryItem) o;
      return this.type.equals(that.getType())
          && this.story.equals(that.getStory());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The type is mixed in before the story, so the hash depends on both values and on their
    // order.
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= story.hashCode();
    return h$;
  }

  static final class Builder extends StoryItem.Builder {
    private StoryItemType type;
    private Story story;

    Builder() {
    }

    @Override
    public StoryItem.Builder setType(StoryItemType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public StoryItem.Builder setStory(Story story) {
      if (story == null) {
        throw new NullPointerException("Null story");
      }
      this.story = story;
      return this;
    }

    @Override
    public StoryItem build() {
      // If neither setter ran, the exception message is "Missing required properties: type story",
      // with the names in field order.
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.story == null) {
        missing += " story";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryItem(
          this.type,
          this.story);
    }
  }
}
