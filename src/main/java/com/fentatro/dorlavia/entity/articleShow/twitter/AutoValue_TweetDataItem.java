/*
 * Holds an unchangeable tweet record of three strings: url, author name and HTML, put together
 * through the nested Builder. Every setter throws NullPointerException on null. build throws
 * IllegalStateException naming each field whose setter never ran, so a built instance never has a
 * null field. equals compares all three strings against any TweetDataItem through its getters.
 * hashCode folds the same three fields in, so equal objects get equal hashes.
 */
package com.fentatro.dorlavia.entity.articleShow.twitter;

final class AutoValue_TweetDataItem extends TweetDataItem {

  private final String url;

  private final String authorName;

  private final String html;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TweetDataItem) {
      TweetDataItem that = (TweetDataItem) o;
      return (this.url.equals(that.getUrl()))
          && (this.authorName.equals(that.getAuthorName()))
          && (this.html.equals(that.getHtml()));
    }
    return false;
  }

  @Override
  public String getAuthorName() {
    return authorName;
  }

  @Override
  public String getHtml() {
    return html;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 before XORing in the next field's hash, so the order in
    // which fields are folded affects the result.
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= authorName.hashCode();
    h *= 1000003;
    h ^= html.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The full html string is included as it is, so the output can be long.
    return "TweetDataItem{"
        + "url=" + url + ", "
        + "authorName=" + authorName + ", "
        + "html=" + html
        + "}";
  }

  private AutoValue_TweetDataItem(
      String url,
      String authorName,
      String html)
  {
    this.url = url;
    this.authorName = authorName;
    this.html = html;
  }

  static final class Builder extends TweetDataItem.Builder {
    private String url;
    private String authorName;
    private String html;
    @Override
    public TweetDataItem build() {
      // Checks run in declaration order, so with all three fields unset the message ends in url
      // authorName html.
      String missing = "";
      if (url == null) {
        missing += " url";
      }
      if (authorName == null) {
        missing += " authorName";
      }
      if (html == null) {
        missing += " html";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TweetDataItem(
          this.url,
          this.authorName,
          this.html);
    }
    @Override
    public TweetDataItem.Builder setAuthorName(String authorName) {
      if (authorName == null) {
        throw new NullPointerException("Null authorName");
      }
      this.authorName = authorName;
      return this;
    }
    @Override
    public TweetDataItem.Builder setHtml(String html) {
      if (html == null) {
        throw new NullPointerException("Null html");
      }
      this.html = html;
      return this;
    }
    @Override
    public TweetDataItem.Builder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
  }

}
