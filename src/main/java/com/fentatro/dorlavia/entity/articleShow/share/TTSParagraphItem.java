/*
 * Abstract article element carrying a paragraph of text; createItem runs
 * builder().setText(text).build(), so a null text fails in setText with NullPointerException
 * before build runs.
 */
package com.fentatro.dorlavia.entity.articleShow.share;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;

public abstract class TTSParagraphItem implements ArticleElement {
    public static Builder builder() {
        return new AutoValue_TTSParagraphItem.Builder();
    }

    public static TTSParagraphItem createItem(CharSequence text) {
        return builder().setText(text).build();
    }

    public abstract CharSequence getText();

    public abstract static class Builder {
        public abstract Builder setText(CharSequence text);

        public abstract TTSParagraphItem build();
    }
}
