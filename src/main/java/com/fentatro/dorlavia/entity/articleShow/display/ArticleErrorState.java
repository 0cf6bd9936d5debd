/*
 * Immutable error element carrying the parameters of the failed detail load and a flag marking a
 * location-related error, built through an AutoValue builder.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

@AutoValue
abstract public class ArticleErrorState implements ArticleElement {

    public static Builder builder() {
        return new AutoValue_ArticleErrorState.Builder();
    }

    public abstract LoadDetailParameters getLoadDetailParameters();
    public abstract boolean isLocationError();

    @AutoValue.Builder
    public static abstract class Builder{
        public abstract Builder setLoadDetailParameters(LoadDetailParameters parameters);
        /**
         * Required even when false; build() fails if this setter is never called.
         */
        public abstract Builder setLocationError(boolean is);
        public abstract ArticleErrorState build();
    }

}
