/*
 * Holds an immutable title item made of the article title, three TTS label strings (play, loading
 * and stop), detail-load parameters and share parameters, and all six are required. The nested
 * Builder rejects null in each setter. build() lists all unset fields in one IllegalStateException
 * before calling the private constructor. Because build() enforces all six as non-null, equals,
 * hashCode and toString use each field without null checks.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_ArticleTitleItem extends ArticleTitleItem {

    private final String title;
    private final String playTTSText;
    private final String loadingTTSText;
    private final String stopTTSText;
    private final LoadDetailParameters loadDetailParameters;
    private final ArticleShareParamItem articleShareParamItem;

    /**
     * Reachable only from Builder.build(), so every argument is already known to be non-null when
     * it arrives here.
     */
    private AutoValue_ArticleTitleItem(
            String title,
            String playTTSText,
            String loadingTTSText,
            String stopTTSText,
            LoadDetailParameters loadDetailParameters,
            ArticleShareParamItem articleShareParamItem) {
        this.title = title;
        this.playTTSText = playTTSText;
        this.loadingTTSText = loadingTTSText;
        this.stopTTSText = stopTTSText;
        this.loadDetailParameters = loadDetailParameters;
        this.articleShareParamItem = articleShareParamItem;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPlayTTSText() {
        return playTTSText;
    }

    @Override
    public String getLoadingTTSText() {
        return loadingTTSText;
    }

    @Override
    public String getStopTTSText() {
        return stopTTSText;
    }

    @Override
    public LoadDetailParameters getLoadDetailParameters() {
        return loadDetailParameters;
    }

    @Override
    public ArticleShareParamItem getArticleShareParamItem() {
        return articleShareParamItem;
    }

    /**
     * Nested loadDetailParameters and articleShareParamItem are printed through their own
     * toString, so the depth and form of the output depend on those types.
     */
    @Override
    public String toString() {
        return "ArticleTitleItem{"
                + "title=" + title + ", "
                + "playTTSText=" + playTTSText + ", "
                + "loadingTTSText=" + loadingTTSText + ", "
                + "stopTTSText=" + stopTTSText + ", "
                + "loadDetailParameters=" + loadDetailParameters + ", "
                + "articleShareParamItem=" + articleShareParamItem
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ArticleTitleItem implementation through its getters. It stops at the first
        // differing field, checking fields in declaration order from title to
        // articleShareParamItem.
        if (o instanceof ArticleTitleItem) {
            ArticleTitleItem that = (ArticleTitleItem) o;
            return (this.title.equals(that.getTitle()))
                    && (this.playTTSText.equals(that.getPlayTTSText()))
                    && (this.loadingTTSText.equals(that.getLoadingTTSText()))
                    && (this.stopTTSText.equals(that.getStopTTSText()))
                    && (this.loadDetailParameters.equals(that.getLoadDetailParameters()))
                    && (this.articleShareParamItem.equals(that.getArticleShareParamItem()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the six fields in declaration order, multiplying by 1000003 before each XOR;
        // swapping the values of two fields therefore generally changes the result, unlike a plain
        // XOR of the field hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= playTTSText.hashCode();
        h$ *= 1000003;
        h$ ^= loadingTTSText.hashCode();
        h$ *= 1000003;
        h$ ^= stopTTSText.hashCode();
        h$ *= 1000003;
        h$ ^= loadDetailParameters.hashCode();
        h$ *= 1000003;
        h$ ^= articleShareParamItem.hashCode();
        return h$;
    }

    /**
     * Holds partial state between setter calls, with each field staying null until set, which is
     * how build() detects the missing ones; setters return this, so calls can be chained in any
     * order.
     */
    static final class Builder extends ArticleTitleItem.Builder {
        private String title;
        private String playTTSText;
        private String loadingTTSText;
        private String stopTTSText;
        private LoadDetailParameters loadDetailParameters;
        private ArticleShareParamItem articleShareParamItem;
        Builder() {
        }
        /**
         * Null is rejected when the setter is called rather than at build(), so the
         * NullPointerException is raised in the call that passed it.
         */
        @Override
        public ArticleTitleItem.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        @Override
        public ArticleTitleItem.Builder setPlayTTSText(String playTTSText) {
            if (playTTSText == null) {
                throw new NullPointerException("Null playTTSText");
            }
            this.playTTSText = playTTSText;
            return this;
        }
        @Override
        public ArticleTitleItem.Builder setLoadingTTSText(String loadingTTSText) {
            if (loadingTTSText == null) {
                throw new NullPointerException("Null loadingTTSText");
            }
            this.loadingTTSText = loadingTTSText;
            return this;
        }
        @Override
        public ArticleTitleItem.Builder setStopTTSText(String stopTTSText) {
            if (stopTTSText == null) {
                throw new NullPointerException("Null stopTTSText");
            }
            this.stopTTSText = stopTTSText;
            return this;
        }
        @Override
        public ArticleTitleItem.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
            if (loadDetailParameters == null) {
                throw new NullPointerException("Null loadDetailParameters");
            }
            this.loadDetailParameters = loadDetailParameters;
            return this;
        }
        @Override
        public ArticleTitleItem.Builder setArticleShareParamItem(ArticleShareParamItem articleShareParamItem) {
            if (articleShareParamItem == null) {
                throw new NullPointerException("Null articleShareParamItem");
            }
            this.articleShareParamItem = articleShareParamItem;
            return this;
        }
        @Override
        public ArticleTitleItem build() {
            // Checks every field before throwing, so a builder with only title and
            // loadDetailParameters set reports "Missing required properties: playTTSText
            // loadingTTSText stopTTSText articleShareParamItem".
            String missing = "";
            if (this.title == null) {
                missing += " title";
            }
            if (this.playTTSText == null) {
                missing += " playTTSText";
            }
            if (this.loadingTTSText == null) {
                missing += " loadingTTSText";
            }
            if (this.stopTTSText == null) {
                missing += " stopTTSText";
            }
            if (this.loadDetailParameters == null) {
                missing += " loadDetailParameters";
            }
            if (this.articleShareParamItem == null) {
                missing += " articleShareParamItem";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ArticleTitleItem(
                    this.title,
                    this.playTTSText,
                    this.loadingTTSText,
                    this.stopTTSText,
                    this.loadDetailParameters,
                    this.articleShareParamItem);
        }
    }

}
