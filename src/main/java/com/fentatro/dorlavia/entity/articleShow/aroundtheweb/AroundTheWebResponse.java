package com.fentatro.dorlavia.entity.articleShow.aroundtheweb;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;

import java.util.List;

/**
 * The elements of the around-the-web block: header, paid items and footer, in display order.
 */
@AutoValue
public abstract class AroundTheWebResponse {

    public abstract List<ArticleElementItem> getDataList();

    public static AroundTheWebResponse createResponse(List<ArticleElementItem> dataList) {
        return new AutoValue_AroundTheWebResponse(dataList);
    }
}
