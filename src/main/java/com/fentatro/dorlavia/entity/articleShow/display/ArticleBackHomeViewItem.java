/*
 * Immutable element for a back-to-home view, holding a title, publication information and a
 * language code. It is built through an AutoValue builder that requires all three; the title and
 * publication must be non-null.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
abstract public class ArticleBackHomeViewItem implements ArticleElement {

    @NonNull
    public abstract String getTitle();
    @NonNull
    abstract public PublicationInformation getPublicationInformation();
    /**
     * Plain int with no range check here; build() still fails if it is never set.
     */
    public abstract int getLangCode();

    public static Builder builder() {
        return new AutoValue_ArticleBackHomeViewItem.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setTitle(String title);
        public abstract Builder setPublicationInformation(PublicationInformation pubInfo);
        public abstract Builder setLangCode(int langCode);
        public abstract ArticleBackHomeViewItem build();
    }


}
