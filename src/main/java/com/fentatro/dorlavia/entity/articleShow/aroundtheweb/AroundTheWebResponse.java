package com.fentatro.dorlavia.entity.articleShow.aroundtheweb;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;

import java.util.ArrayList;

/**
 * The elements of the around-the-web block: header, paid items and footer, in display order.
 */
@AutoValue
public abstract class AroundTheWebResponse {

    public abstract ArrayList<ArticleElementItem> getDataList();

    public static AroundTheWebResponse createResponse(ArrayList<ArticleElementItem> dataList) {
        return new AutoValue_AroundTheWebResponse(dataList);
    }
}
