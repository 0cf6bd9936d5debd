/*
 * Holds an immutable pairing of a visibility flag with an optional item of any type, with
 * value-based equality and hashing. The constructor is private, so instances come only from the
 * nested builder, which refuses to build until the flag has been set.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

final class AutoValue_ItemVisible<T> extends ItemVisible<T> {

  private final boolean visible;
  private final T item;

  private AutoValue_ItemVisible(
      boolean visible,
      T item) {
    this.visible = visible;
    this.item = item;
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  @Override
  public T getItem() {
    return item;
  }

  @Override
  public String toString() {
    return "ItemVisible{"
        + "visible=" + visible + ", "
        + "item=" + item
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemVisible) {
      ItemVisible<?> that = (ItemVisible<?>) o;
      return (this.visible == that.isVisible())
          && (this.item == null ? that.getItem() == null : this.item.equals(that.getItem()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash; for visible
    // true the first step gives 1000003 ^ 1231 = 1001100, and a null item adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= visible ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (item == null) ? 0 : item.hashCode();
    return h$;
  }

  static final class Builder<T> extends ItemVisible.Builder<T> {
    private boolean visible;
    private T item;
    /**
     * Bit 1 records that setVisible ran, because a boolean field cannot show through null whether
     * it was ever set.
     */
    private byte set$0;

    Builder() {
    }

    @Override
    public ItemVisible.Builder<T> setVisible(boolean visible) {
      this.visible = visible;
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public ItemVisible.Builder<T> setItem(T item) {
      this.item = item;
      return this;
    }

    @Override
    public ItemVisible<T> build() {
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" visible");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ItemVisible<T>(
          this.visible,
          this.item);
    }
  }

}
