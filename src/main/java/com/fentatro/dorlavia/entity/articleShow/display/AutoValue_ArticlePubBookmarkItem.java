/*
 * Holds an immutable set of display values for one bookmarkable article entry, and instances can
 * be made only through the nested builder. The builder collects each value, rejects null for every
 * field except the icon source and publication name, and build() checks that the six required
 * fields are set before calling the private constructor. Because of that guarantee, equals and
 * hashCode handle only the two optional strings as nullable and dereference the rest directly, and
 * toString prints all eight fields in declaration order.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_ArticlePubBookmarkItem extends ArticlePubBookmarkItem {

  private final String title;

  private final String dateLine;

  /**
   * May be null, as may pubName; these are the only two fields that build() lets through unset.
   */
  private final String pubIconSrc;

  private final String pubName;

  private final ArticleShareParamItem articleShareParamItem;

  private final LoadDetailParameters loadDetailParameters;

  private final String successfullyBookmarkedText;

  private final String bookmarkRemovedText;

  /**
   * Private, so every instance comes from Builder.build(), which is what lets equals and hashCode
   * skip null checks on the six required fields.
   */
  private AutoValue_ArticlePubBookmarkItem(
      String title,
      String dateLine,
      String pubIconSrc,
      String pubName,
      ArticleShareParamItem articleShareParamItem,
      LoadDetailParameters loadDetailParameters,
      String successfullyBookmarkedText,
      String bookmarkRemovedText) {
    this.title = title;
    this.dateLine = dateLine;
    this.pubIconSrc = pubIconSrc;
    this.pubName = pubName;
    this.articleShareParamItem = articleShareParamItem;
    this.loadDetailParameters = loadDetailParameters;
    this.successfullyBookmarkedText = successfullyBookmarkedText;
    this.bookmarkRemovedText = bookmarkRemovedText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getDateLine() {
    return dateLine;
  }

  @Override
  public String getPubIconSrc() {
    return pubIconSrc;
  }

  @Override
  public String getPubName() {
    return pubName;
  }

  @Override
  public ArticleShareParamItem getArticleShareParamItem() {
    return articleShareParamItem;
  }

  @Override
  public LoadDetailParameters getLoadDetailParameters() {
    return loadDetailParameters;
  }

  @Override
  public String getSuccessfullyBookmarkedText() {
    return successfullyBookmarkedText;
  }

  @Override
  public String getBookmarkRemovedText() {
    return bookmarkRemovedText;
  }

  @Override
  public String toString() {
    return "ArticlePubBookmarkItem{"
        + "title=" + title + ", "
        + "dateLine=" + dateLine + ", "
        + "pubIconSrc=" + pubIconSrc + ", "
        + "pubName=" + pubName + ", "
        + "articleShareParamItem=" + articleShareParamItem + ", "
        + "loadDetailParameters=" + loadDetailParameters + ", "
        + "successfullyBookmarkedText=" + successfullyBookmarkedText + ", "
        + "bookmarkRemovedText=" + bookmarkRemovedText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract parent type, so any ArticlePubBookmarkItem whose getters
    // return equal values compares equal; a null argument fails instanceof and falls through to
    // false.
    if (o instanceof ArticlePubBookmarkItem) {
      ArticlePubBookmarkItem that = (ArticlePubBookmarkItem) o;
      // Required fields are compared with a plain equals call because build() never leaves them
      // null; the optional strings use a null-aware comparison in which two nulls count as equal.
      return (this.title.equals(that.getTitle()))
          && (this.dateLine.equals(that.getDateLine()))
          && ((this.pubIconSrc == null) ? (that.getPubIconSrc() == null) : this.pubIconSrc.equals(that.getPubIconSrc()))
          && ((this.pubName == null) ? (that.getPubName() == null) : this.pubName.equals(that.getPubName()))
          && (this.articleShareParamItem.equals(that.getArticleShareParamItem()))
          && (this.loadDetailParameters.equals(that.getLoadDetailParameters()))
          && (this.successfullyBookmarkedText.equals(that.getSuccessfullyBookmarkedText()))
          && (this.bookmarkRemovedText.equals(that.getBookmarkRemovedText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes fields in the same order equals compares them: multiply by 1000003, then XOR in the
    // next field's hash, with 0 for a null optional field. For example, after the first two steps
    // h is 1000003 XOR title.hashCode(). Int overflow simply wraps, which does not affect
    // consistency with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.dateLine.hashCode();
    h *= 1000003;
    h ^= (pubIconSrc == null) ? 0 : this.pubIconSrc.hashCode();
    h *= 1000003;
    h ^= (pubName == null) ? 0 : this.pubName.hashCode();
    h *= 1000003;
    h ^= this.articleShareParamItem.hashCode();
    h *= 1000003;
    h ^= this.loadDetailParameters.hashCode();
    h *= 1000003;
    h ^= this.successfullyBookmarkedText.hashCode();
    h *= 1000003;
    h ^= this.bookmarkRemovedText.hashCode();
    return h;
  }

  /**
   * Mutable holder whose setters return this for chaining; calling a setter twice keeps the last
   * value, and nothing is checked as a whole until build().
   */
  static final class Builder extends ArticlePubBookmarkItem.Builder {
    private String title;
    private String dateLine;
    private String pubIconSrc;
    private String pubName;
    private ArticleShareParamItem articleShareParamItem;
    private LoadDetailParameters loadDetailParameters;
    private String successfullyBookmarkedText;
    private String bookmarkRemovedText;
    Builder() {
    }
    @Override
    public ArticlePubBookmarkItem.Builder setTitle(String title) {
      // Rejects null at the setter, so a required field can only be null later if its setter was
      // never called.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem.Builder setDateLine(String dateLine) {
      if (dateLine == null) {
        throw new NullPointerException("Null dateLine");
      }
      this.dateLine = dateLine;
      return this;
    }
    /**
     * No null check because this field is optional; passing null clears a value set earlier.
     */
    @Override
    public ArticlePubBookmarkItem.Builder setPubIconSrc(String pubIconSrc) {
      this.pubIconSrc = pubIconSrc;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem.Builder setPubName(String pubName) {
      this.pubName = pubName;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem.Builder setArticleShareParamItem(ArticleShareParamItem articleShareParamItem) {
      if (articleShareParamItem == null) {
        throw new NullPointerException("Null articleShareParamItem");
      }
      this.articleShareParamItem = articleShareParamItem;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
      if (loadDetailParameters == null) {
        throw new NullPointerException("Null loadDetailParameters");
      }
      this.loadDetailParameters = loadDetailParameters;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem.Builder setSuccessfullyBookmarkedText(String successfullyBookmarkedText) {
      if (successfullyBookmarkedText == null) {
        throw new NullPointerException("Null successfullyBookmarkedText");
      }
      this.successfullyBookmarkedText = successfullyBookmarkedText;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem.Builder setBookmarkRemovedText(String bookmarkRemovedText) {
      if (bookmarkRemovedText == null) {
        throw new NullPointerException("Null bookmarkRemovedText");
      }
      this.bookmarkRemovedText = bookmarkRemovedText;
      return this;
    }
    @Override
    public ArticlePubBookmarkItem build() {
      // A null here can only mean the setter was never called, since each required setter rejects
      // null.
      if (this.title == null
          || this.dateLine == null
          || this.articleShareParamItem == null
          || this.loadDetailParameters == null
          || this.successfullyBookmarkedText == null
          || this.bookmarkRemovedText == null) {
        // Gathers every missing name, each with a leading space, so one exception reports them
        // all; with title and dateLine unset the message is "Missing required properties: title
        // dateLine".
        StringBuilder missing = new StringBuilder();
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.dateLine == null) {
          missing.append(" dateLine");
        }
        if (this.articleShareParamItem == null) {
          missing.append(" articleShareParamItem");
        }
        if (this.loadDetailParameters == null) {
          missing.append(" loadDetailParameters");
        }
        if (this.successfullyBookmarkedText == null) {
          missing.append(" successfullyBookmarkedText");
        }
        if (this.bookmarkRemovedText == null) {
          missing.append(" bookmarkRemovedText");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order; most are Strings, so swapping two
      // of them would still compile and silently put values in the wrong fields.
      return new AutoValue_ArticlePubBookmarkItem(
          this.title,
          this.dateLine,
          this.pubIconSrc,
          this.pubName,
          this.articleShareParamItem,
          this.loadDetailParameters,
          this.successfullyBookmarkedText,
          this.bookmarkRemovedText);
    }
  }

}
