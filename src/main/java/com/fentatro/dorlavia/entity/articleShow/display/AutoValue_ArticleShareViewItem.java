/*
 * Holds immutable display values for an article share view: five required strings, an int language
 * code and a nested ArticleShareParamItem. The nested Builder collects them, checks in build that
 * every reference is non-null and that setLangCode was called, then hands them to the private
 * constructor. equals, hashCode and toString use the same seven properties in declaration order,
 * and each delegates to the nested item's own methods for that property.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleShareViewItem extends ArticleShareViewItem {

  private final String title;

  private final String shareTheAppText;

  private final String likeFacebookText;

  private final String rateOnStoreText;

  private final String facebookLink;

  /**
   * An int has no null state and an unset builder value would read as 0, so the builder's setBits
   * bit 0x1 records whether it was supplied.
   */
  private final int langCode;

  private final ArticleShareParamItem articleSharePAramItem;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof rejects null and foreign types. Comparing through getters lets any
    // ArticleShareViewItem with equal values match.
    if (o instanceof ArticleShareViewItem) {
      ArticleShareViewItem that = (ArticleShareViewItem) o;
      // Every reference field uses plain equals because build rejects null for each of them.
      return (this.title.equals(that.getTitle()))
           && (this.shareTheAppText.equals(that.getShareTheAppText()))
           && (this.likeFacebookText.equals(that.getLikeFacebookText()))
           && (this.rateOnStoreText.equals(that.getRateOnStoreText()))
           && (this.facebookLink.equals(that.getFacebookLink()))
           && (this.langCode == that.getLangCode())
           && (this.articleSharePAramItem.equals(that.getArticleSharePAramItem()));
    }
    return false;
  }

  @Override
  public ArticleShareParamItem getArticleSharePAramItem() {
    return articleSharePAramItem;
  }

  @Override
  public String getFacebookLink() {
    return facebookLink;
  }

  @Override
  public int getLangCode() {
    return langCode;
  }

  @Override
  public String getLikeFacebookText() {
    return likeFacebookText;
  }

  @Override
  public String getRateOnStoreText() {
    return rateOnStoreText;
  }

  @Override
  public String getShareTheAppText() {
    return shareTheAppText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each property in declaration order multiplies the running value by 1000003 and then XORs in
    // its hash. For example, the first step turns 1 into 1000003 before title.hashCode() is mixed
    // in. Overflow wraps.
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= shareTheAppText.hashCode();
    h$ *= 1000003;
    h$ ^= likeFacebookText.hashCode();
    h$ *= 1000003;
    h$ ^= rateOnStoreText.hashCode();
    h$ *= 1000003;
    h$ ^= facebookLink.hashCode();
    h$ *= 1000003;
    // The int is mixed in directly as its own hash.
    h$ ^= langCode;
    h$ *= 1000003;
    // Uses the nested item's hashCode, so this hash changes whenever any of that item's eighteen
    // properties differs.
    h$ ^= articleSharePAramItem.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ArticleShareViewItem{"
        + "title=" + title
        + ", "
        + "shareTheAppText=" + shareTheAppText
        + ", "
        + "likeFacebookText=" + likeFacebookText
        + ", "
        + "rateOnStoreText=" + rateOnStoreText
        + ", "
        + "facebookLink=" + facebookLink
        + ", "
        + "langCode=" + langCode
        + ", "
        + "articleSharePAramItem=" + articleSharePAramItem
        + "}";
  }

  /**
   * No null checks here; they live in the Builder setters and in build.
   */
  private AutoValue_ArticleShareViewItem(
      String title,
      String shareTheAppText,
      String likeFacebookText,
      String rateOnStoreText,
      String facebookLink,
      int langCode,
      ArticleShareParamItem articleSharePAramItem) {
    this.title = title;
    this.shareTheAppText = shareTheAppText;
    this.likeFacebookText = likeFacebookText;
    this.rateOnStoreText = rateOnStoreText;
    this.facebookLink = facebookLink;
    this.langCode = langCode;
    this.articleSharePAramItem = articleSharePAramItem;
  }

  static final class Builder extends ArticleShareViewItem.Builder {
    /**
     * Only bit 0x1 is used, and it marks that setLangCode has been called.
     */
    private byte setBits;
    private String title;
    private String shareTheAppText;
    private String likeFacebookText;
    private String rateOnStoreText;
    private String facebookLink;
    private int langCode;
    private ArticleShareParamItem articleSharePAramItem;
    @Override
    public ArticleShareViewItem.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public ArticleShareViewItem.Builder setShareTheAppText(String shareTheAppText) {
      if (shareTheAppText == null) {
        throw new NullPointerException("Null shareTheAppText");
      }
      this.shareTheAppText = shareTheAppText;
      return this;
    }

    @Override
    public ArticleShareViewItem.Builder setLikeFacebookText(String likeFacebookText) {
      if (likeFacebookText == null) {
        throw new NullPointerException("Null likeFacebookText");
      }
      this.likeFacebookText = likeFacebookText;
      return this;
    }

    @Override
    public ArticleShareViewItem.Builder setRateOnStoreText(String rateOnStoreText) {
      if (rateOnStoreText == null) {
        throw new NullPointerException("Null rateOnStoreText");
      }
      this.rateOnStoreText = rateOnStoreText;
      return this;
    }

    @Override
    public ArticleShareViewItem.Builder setFacebookLink(String facebookLink) {
      if (facebookLink == null) {
        throw new NullPointerException("Null facebookLink");
      }
      this.facebookLink = facebookLink;
      return this;
    }

    @Override
    public ArticleShareViewItem.Builder setLangCode(int langCode) {
      // Records that langCode was supplied, so an explicit 0 is accepted while a value that was
      // never set makes build fail.
      this.langCode = langCode;
      setBits |= 0x1;
      return this;
    }

    @Override
    public ArticleShareViewItem.Builder setArticleSharePAramItem(ArticleShareParamItem articleSharePAramItem) {
      // Null is rejected immediately with a NullPointerException instead of being caught later in
      // build.
      if (articleSharePAramItem == null) {
        throw new NullPointerException("Null articleSharePAramItem");
      }
      this.articleSharePAramItem = articleSharePAramItem;
      return this;
    }

    @Override
    public  ArticleShareViewItem build() {
      // setBits == 0x1 means setLangCode ran, and with the six null checks this covers every
      // property. For example, a builder with all strings and the nested item set but no
      // setLangCode call throws IllegalStateException with "Missing required properties:
      // langCode".
      if (setBits == 0x1
           && title != null
           && shareTheAppText != null
           && likeFacebookText != null
           && rateOnStoreText != null
           && facebookLink != null
           && articleSharePAramItem != null) {
        return new AutoValue_ArticleShareViewItem(
            this.title,
            this.shareTheAppText,
            this.likeFacebookText,
            this.rateOnStoreText,
            this.facebookLink,
            this.langCode,
            this.articleSharePAramItem);
      }
      // Names each missing property in declaration order, each preceded by a space, before the
      // IllegalStateException is thrown.
      StringBuilder missing = new StringBuilder();
      if (title == null) {
        missing.append(" title");
      }
      if (shareTheAppText == null) {
        missing.append(" shareTheAppText");
      }
      if (likeFacebookText == null) {
        missing.append(" likeFacebookText");
      }
      if (rateOnStoreText == null) {
        missing.append(" rateOnStoreText");
      }
      if (facebookLink == null) {
        missing.append(" facebookLink");
      }
      if ((setBits & 0x1) == 0) {
        missing.append(" langCode");
      }
      if (articleSharePAramItem == null) {
        missing.append(" articleSharePAramItem");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }
}
