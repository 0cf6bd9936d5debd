/*
 * Wraps the around-the-web element list in a value whose equality, hash and text form all follow
 * the list. It has no builder and is made through the abstract type's factory, which calls this
 * constructor.
 */
package com.fentatro.dorlavia.entity.articleShow.aroundtheweb;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import java.util.ArrayList;

final class AutoValue_AroundTheWebResponse extends AroundTheWebResponse {
  private final ArrayList<ArticleElementItem> dataList;

  AutoValue_AroundTheWebResponse(
      ArrayList<ArticleElementItem> dataList) {
    if (dataList == null) {
      throw new NullPointerException("Null dataList");
    }
    // The list is kept by reference, so later changes to it show through getDataList and alter
    // equals and hashCode.
    this.dataList = dataList;
  }

  @Override
  public ArrayList<ArticleElementItem> getDataList() {
    return dataList;
  }

  @Override
  public String toString() {
    return "AroundTheWebResponse{"
        + "dataList=" + dataList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AroundTheWebResponse) {
      AroundTheWebResponse that = (AroundTheWebResponse) o;
      return this.dataList.equals(that.getDataList());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= dataList.hashCode();
    return h$;
  }
}
