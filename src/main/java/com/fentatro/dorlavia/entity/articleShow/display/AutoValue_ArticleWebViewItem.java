/*
 * Holds the url of an article shown as a web page, as an immutable value built only through its
 * nested Builder, which requires the url and rejects null.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleWebViewItem extends ArticleWebViewItem {
  private final String webUrl;

  private AutoValue_ArticleWebViewItem(
      String webUrl) {
    this.webUrl = webUrl;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String toString() {
    return "ArticleWebViewItem{"
        + "webUrl=" + webUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleWebViewItem) {
      ArticleWebViewItem that = (ArticleWebViewItem) o;
      // The url is compared without a null guard, since the builder never lets it be null.
      return this.webUrl.equals(that.getWebUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With one field the hash is 1000003 XOR the url's hash.
    h$ ^= webUrl.hashCode();
    return h$;
  }

  static final class Builder extends ArticleWebViewItem.Builder {
    private String webUrl;

    Builder() {
    }

    @Override
    public ArticleWebViewItem.Builder setWebUrl(String webUrl) {
      if (webUrl == null) {
        throw new NullPointerException("Null webUrl");
      }
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public ArticleWebViewItem build() {
      // If setWebUrl was never called, build throws "Missing required properties: webUrl".
      String missing = "";
      if (this.webUrl == null) {
        missing += " webUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleWebViewItem(
          this.webUrl);
    }
  }
}
