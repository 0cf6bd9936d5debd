/*
 * Immutable value holding one required web URL, created through the nested Builder. Its setter
 * rejects null, and build fails while the URL is unset.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryWebViewItem extends StoryWebViewItem {
  /**
   * Non-null in every built instance, which equals and hashCode rely on.
   */
  private final String webUrl;

  private AutoValue_StoryWebViewItem(
      String webUrl) {
    this.webUrl = webUrl;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String toString() {
    return "StoryWebViewItem{"
        + "webUrl=" + webUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryWebViewItem) {
      StoryWebViewItem that = (StoryWebViewItem) o;
      // Items are equal when their URL strings are equal, compared exactly as written.
      return this.webUrl.equals(that.getWebUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The hash is 1000003 XORed with the URL's String hash.
    h$ ^= webUrl.hashCode();
    return h$;
  }

  static final class Builder extends StoryWebViewItem.Builder {
    private String webUrl;

    Builder() {
    }

    @Override
    public StoryWebViewItem.Builder setWebUrl(String webUrl) {
      if (webUrl == null) {
        throw new NullPointerException("Null webUrl");
      }
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public StoryWebViewItem build() {
      // An unset URL gives "Missing required properties: webUrl".
      String missing = "";
      if (this.webUrl == null) {
        missing += " webUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryWebViewItem(
          this.webUrl);
    }
  }
}
