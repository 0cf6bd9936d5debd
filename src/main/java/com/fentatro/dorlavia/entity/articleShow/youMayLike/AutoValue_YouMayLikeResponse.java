/*
 * Holds an immutable wrapper around one list of ArticleElementItem values. The wrapper is built
 * through the nested Builder, which rejects a null list in both setDataList and build. Equality,
 * hashing and toString all delegate to the list.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;

import java.util.ArrayList;

final class AutoValue_YouMayLikeResponse extends YouMayLikeResponse {

    /**
     * Held by reference, so later changes to the list show through getDataList, equals and
     * hashCode.
     */
    private final ArrayList<ArticleElementItem> dataList;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof YouMayLikeResponse) {
            YouMayLikeResponse that = (YouMayLikeResponse) o;
            // Any YouMayLikeResponse with an equal list is equal, since ArrayList equality
            // compares elements in order.
            return (this.dataList.equals(that.getDataList()));
        }
        return false;
    }

    @Override
    public ArrayList<ArticleElementItem> getDataList() {
        return dataList;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Example: an empty ArrayList hashes to 1, so h becomes 1000003 ^ 1 = 1000002.
        h ^= dataList.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "YouMayLikeResponse{"
                + "dataList=" + dataList
                + "}";
    }

    private AutoValue_YouMayLikeResponse(
            ArrayList<ArticleElementItem> dataList) {
        this.dataList = dataList;
    }

    static final class Builder extends YouMayLikeResponse.Builder {
        private ArrayList<ArticleElementItem> dataList;
        Builder() {
        }
        @Override
        public YouMayLikeResponse.Builder setDataList(ArrayList<ArticleElementItem> dataList) {
            if (dataList == null) {
                throw new NullPointerException("Null dataList");
            }
            this.dataList = dataList;
            return this;
        }
        @Override
        public YouMayLikeResponse build() {
            // Reached only if setDataList was never called, because the setter already refuses
            // null.
            if (this.dataList == null) {
                String missing = " dataList";
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_YouMayLikeResponse(
                    this.dataList);
        }
    }

}
