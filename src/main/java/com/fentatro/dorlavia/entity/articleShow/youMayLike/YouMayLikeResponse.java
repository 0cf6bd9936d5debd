/*
 * Declares an ArticleElement whose only property is an ArticleElementItem list, with a builder and
 * a one-step factory.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;

import java.util.ArrayList;

public abstract class YouMayLikeResponse implements ArticleElement {

    public static Builder builder() {
        return new AutoValue_YouMayLikeResponse.Builder();
    }

    /**
     * A null list makes setDataList throw NullPointerException. Otherwise the given list is
     * wrapped without copying it.
     */
    public static YouMayLikeResponse createResponse(ArrayList<ArticleElementItem> youMayLikeArrayList){
        return YouMayLikeResponse.builder().setDataList(youMayLikeArrayList).build();

    }

    public abstract ArrayList<ArticleElementItem> getDataList();

    public static abstract class Builder {
        public abstract Builder setDataList(ArrayList<ArticleElementItem> dataList);

        public abstract YouMayLikeResponse build();
    }
}
