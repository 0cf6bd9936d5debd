/*
 * Holds the single ad item of an around-the-web entry as an immutable value. Instances come only
 * from the nested Builder: its setter rejects null, and its build refuses to run until the item is
 * set. Equality and hashing rest on that one item, so two entries that wrap equal ad items are
 * interchangeable.
 */
package com.fentatro.dorlavia.entity.articleShow.aroundtheweb;

import com.ixvevel.colombia.android.service.Item;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;

final class AutoValue_AroundTheWebListItem extends AroundTheWebListItem {
  private final Item adItem;

  /**
   * Private and unchecked, so the null check in the builder is the only guard on the field.
   */
  private AutoValue_AroundTheWebListItem(
      Item adItem) {
    this.adItem = adItem;
  }

  @Override
  public Item getAdItem() {
    return adItem;
  }

  @Override
  public String toString() {
    return "AroundTheWebListItem{"
        + "adItem=" + adItem
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AroundTheWebListItem) {
      AroundTheWebListItem that = (AroundTheWebListItem) o;
      return this.adItem.equals(that.getAdItem());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With one field the hash is 1000003 XOR the item's hash; for example, an item hashing to 0
    // gives 1000003.
    h$ ^= adItem.hashCode();
    return h$;
  }

  static final class Builder extends AroundTheWebListItem.Builder {
    private Item adItem;

    Builder() {
    }

    @Override
    public AroundTheWebListItem.Builder setAdItem(Item adItem) {
      if (adItem == null) {
        throw new NullPointerException("Null adItem");
      }
      this.adItem = adItem;
      return this;
    }

    @Override
    public AroundTheWebListItem build() {
      String missing = "";
      if (this.adItem == null) {
        missing += " adItem";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AroundTheWebListItem(
          this.adItem);
    }
  }
}
