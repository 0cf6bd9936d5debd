/*
 * Declares an ArticleElement that pairs a YouMayLikeResponse with two int positions, with a
 * builder and a one-step factory that sets all three.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;

public abstract class YouMayLikeResponseWithPosition implements ArticleElement {

    public static Builder builder() {
        return new AutoValue_YouMayLikeResponseWithPosition.Builder();
    }

    /**
     * Both ints are always set here, so a null response, rejected by setYouMayLikeResponse with
     * NullPointerException, is the only failure. Any int value, including a negative one, is
     * accepted.
     */
    public static YouMayLikeResponseWithPosition createResponse(int position, YouMayLikeResponse response, int articlePosition) {
        return YouMayLikeResponseWithPosition.builder()
                .setPosition(position)
                .setYouMayLikeResponse(response)
                .setArticlePosition(articlePosition)
                .build();
    }

    public abstract YouMayLikeResponse getYouMayLikeResponse();

    public abstract int getPosition();

    public abstract int getArticlePosition();

    public static abstract class Builder {
        public abstract Builder setYouMayLikeResponse(YouMayLikeResponse youMayLikeResponse);

        public abstract Builder setPosition(int position);

        public abstract Builder setArticlePosition(int articlePosition);

        public abstract YouMayLikeResponseWithPosition build();

    }

}
