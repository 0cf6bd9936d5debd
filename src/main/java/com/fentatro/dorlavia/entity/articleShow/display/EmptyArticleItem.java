package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

/**
 * An element with no content, for the loading and error rows of a story; it keeps the story's
 * load parameters when they are known.
 */
@AutoValue
public abstract class EmptyArticleItem implements ArticleElement {

    @Nullable
    public abstract LoadDetailParameters getLoadDetailParameters();

    public static EmptyArticleItem createItem(LoadDetailParameters loadDetailParameters) {
        return new AutoValue_EmptyArticleItem(loadDetailParameters);
    }

    public static EmptyArticleItem createItem() {
        return new AutoValue_EmptyArticleItem(null);
    }
}
