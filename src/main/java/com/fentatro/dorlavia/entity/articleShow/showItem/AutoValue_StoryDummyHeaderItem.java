/*
 * Value type without properties: the Builder creates a new instance on each build() call, and
 * because there are no fields, equals treats every StoryDummyHeaderItem as equal and hashCode
 * returns the constant 1.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryDummyHeaderItem extends StoryDummyHeaderItem {

  private AutoValue_StoryDummyHeaderItem() {
  }

  @Override
  public String toString() {
    return "StoryDummyHeaderItem{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryDummyHeaderItem) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  static final class Builder extends StoryDummyHeaderItem.Builder {
    Builder() {
    }
    @Override
    public StoryDummyHeaderItem build() {
      return new AutoValue_StoryDummyHeaderItem();
    }
  }

}
