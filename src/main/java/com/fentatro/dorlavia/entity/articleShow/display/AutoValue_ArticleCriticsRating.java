/*
 * Holds an immutable pair of a non-null title and a float rating, built through the nested
 * Builder. Builder.build creates the value only after both properties have been supplied. Equality
 * and hashing use both fields.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleCriticsRating extends ArticleCriticsRating {

  private final String title;
  private final float rating;

  private AutoValue_ArticleCriticsRating(
      String title,
      float rating) {
    this.title = title;
    this.rating = rating;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public float getRating() {
    return rating;
  }

  @Override
  public String toString() {
    return "ArticleCriticsRating{"
        + "title=" + title + ", "
        + "rating=" + rating
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ArticleCriticsRating implementation can compare equal, since the fields are read through
    // its getters. Comparing float bit patterns makes NaN equal to NaN, but 0.0f unequal to -0.0f.
    if (o instanceof ArticleCriticsRating) {
      ArticleCriticsRating that = (ArticleCriticsRating) o;
      return (this.title.equals(that.getTitle()))
           && (Float.floatToIntBits(this.rating) == Float.floatToIntBits(that.getRating()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each field is folded in by multiplying by 1000003 and then XOR-ing, so the field order
    // changes the result; int overflow simply wraps.
    h ^= title.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(rating);
    return h;
  }

  static final class Builder extends ArticleCriticsRating.Builder {
    private String title;
    private float rating;
    /**
     * Bit 1 is set by setRating, so a rating explicitly set to 0f still counts as supplied even
     * though it equals the field's default.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ArticleCriticsRating.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ArticleCriticsRating.Builder setRating(float rating) {
      this.rating = rating;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ArticleCriticsRating build() {
      if (set$0 == 1
          && this.title != null) {
        return new AutoValue_ArticleCriticsRating(
            this.title,
            this.rating);
      }
      // Lists every absent property in declaration order; with neither one set, the message reads
      // "Missing required properties: title rating".
      StringBuilder missing = new StringBuilder();
      if (this.title == null) {
        missing.append(" title");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" rating");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
