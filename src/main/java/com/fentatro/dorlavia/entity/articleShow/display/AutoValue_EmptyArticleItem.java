/*
 * Value implementation of EmptyArticleItem holding a single load-parameters reference that may be
 * null, with equality and hashing that accept that null.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_EmptyArticleItem extends EmptyArticleItem {
  private final LoadDetailParameters loadDetailParameters;

  /**
   * Package-private and without a builder. It accepts null, which the no-argument createItem
   * relies on.
   */
  AutoValue_EmptyArticleItem(
      LoadDetailParameters loadDetailParameters) {
    this.loadDetailParameters = loadDetailParameters;
  }

  @Override
  public LoadDetailParameters getLoadDetailParameters() {
    return loadDetailParameters;
  }

  @Override
  public String toString() {
    return "EmptyArticleItem{"
        + "loadDetailParameters=" + loadDetailParameters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EmptyArticleItem) {
      EmptyArticleItem that = (EmptyArticleItem) o;
      return (this.loadDetailParameters == null ? that.getLoadDetailParameters() == null : this.loadDetailParameters.equals(that.getLoadDetailParameters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null reference adds 0, so every item built with null hashes to 1 * 1000003 ^ 0 = 1000003.
    h$ ^= (loadDetailParameters == null) ? 0 : loadDetailParameters.hashCode();
    return h$;
  }
}
