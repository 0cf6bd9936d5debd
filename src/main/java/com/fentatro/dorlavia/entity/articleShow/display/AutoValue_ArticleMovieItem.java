/*
 * Immutable pair of a title and a details string, both required and both checked for null by the
 * nested builder's setters and again by build. Equality and hashing combine the two strings in
 * that order, title first.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleMovieItem extends ArticleMovieItem {

  private final String title;
  private final String details;

  private AutoValue_ArticleMovieItem(
      String title,
      String details) {
    this.title = title;
    this.details = details;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDetails() {
    return details;
  }

  @Override
  public String toString() {
    return "ArticleMovieItem{"
        + "title=" + title + ", "
        + "details=" + details
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleMovieItem) {
      ArticleMovieItem that = (ArticleMovieItem) o;
      // Items with the same title but different details are unequal.
      return this.title.equals(that.getTitle())
          && this.details.equals(that.getDetails());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The title hash is mixed in before the details hash, so swapping the two strings between
    // fields normally changes the hash.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= details.hashCode();
    return h;
  }

  static final class Builder extends ArticleMovieItem.Builder {
    private String title;
    private String details;
    Builder() {
    }
    @Override
    public ArticleMovieItem.Builder setTitle(String title) {
      // Null is rejected immediately rather than at build, so the exception points at the
      // offending call.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ArticleMovieItem.Builder setDetails(String details) {
      if (details == null) {
        throw new NullPointerException("Null details");
      }
      this.details = details;
      return this;
    }
    @Override
    public ArticleMovieItem build() {
      // With neither field set, the message reads "Missing required properties: title details".
      String missing = "";
      if (title == null) {
        missing += " title";
      }
      if (details == null) {
        missing += " details";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleMovieItem(
          this.title,
          this.details);
    }
  }

}
