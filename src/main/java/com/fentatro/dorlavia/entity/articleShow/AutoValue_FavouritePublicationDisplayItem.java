/*
 * Pairs a FavouritePublicationViewItem with a fav flag in an immutable value built through the
 * nested Builder. The builder rejects a null view item. It also records in set$0 whether setFav
 * was ever called, because a primitive boolean has no null to mark it unset. build fails unless
 * both properties were supplied, so equals and hashCode can use the view item without null checks.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_FavouritePublicationDisplayItem extends FavouritePublicationDisplayItem {

  private final FavouritePublicationViewItem favouritePublicationViewItem;

  private final boolean fav;

  private AutoValue_FavouritePublicationDisplayItem(
      FavouritePublicationViewItem favouritePublicationViewItem,
      boolean fav) {
    this.favouritePublicationViewItem = favouritePublicationViewItem;
    this.fav = fav;
  }

  @Override
  public FavouritePublicationViewItem getFavouritePublicationViewItem() {
    return favouritePublicationViewItem;
  }

  @Override
  public boolean isFav() {
    return fav;
  }

  @Override
  public String toString() {
    return "FavouritePublicationDisplayItem{"
        + "favouritePublicationViewItem=" + favouritePublicationViewItem + ", "
        + "fav=" + fav
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavouritePublicationDisplayItem) {
      FavouritePublicationDisplayItem that = (FavouritePublicationDisplayItem) o;
      // The view item is dereferenced directly because build guarantees it is non-null, and fav
      // compares as a primitive.
      return (this.favouritePublicationViewItem.equals(that.getFavouritePublicationViewItem()))
           && (this.fav == that.isFav());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.favouritePublicationViewItem.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag hashes
    // the same way a boxed Boolean would.
    h ^= this.fav
        ? 1231 : 1237;
    return h;
  }

  static final class Builder extends FavouritePublicationDisplayItem.Builder {
    private FavouritePublicationViewItem favouritePublicationViewItem;
    private boolean fav;
    /**
     * Bit 0 is set once setFav runs and stays set even if fav is later set to false; it tells "set
     * to false" apart from "never set".
     */
    private byte set$0;
    Builder() {
    }

    @Override
    public FavouritePublicationDisplayItem.Builder setFavouritePublicationViewItem(FavouritePublicationViewItem favouritePublicationViewItem) {
      if (favouritePublicationViewItem == null) {
        throw new NullPointerException("Null favouritePublicationViewItem");
      }
      this.favouritePublicationViewItem = favouritePublicationViewItem;
      return this;
    }

    @Override
    public FavouritePublicationDisplayItem.Builder setFav(boolean fav) {
      this.fav = fav;
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public FavouritePublicationDisplayItem build() {
      // Bit 0 is the only bit used, so set$0 != 1 means setFav was never called. If neither
      // property was set, the message reads "Missing required properties:
      // favouritePublicationViewItem fav".
      if (set$0 != 1
          || this.favouritePublicationViewItem == null) {
        StringBuilder missing = new StringBuilder();
        if (this.favouritePublicationViewItem == null) {
          missing.append(" favouritePublicationViewItem");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" fav");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FavouritePublicationDisplayItem(
          this.favouritePublicationViewItem,
          this.fav);
    }
  }

}
