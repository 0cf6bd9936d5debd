/*
 * Immutable value implementation of LoaderViewModel, with equals, hashCode and toString based on
 * its fields and a Builder that requires both properties. The builder tracks the primitive loading
 * flag through bit 1 of set$0, because a boolean cannot be null, and tracks loaderText by whether
 * it is null. toBuilder seeds a builder with the bit already set, so a copy can change one field
 * and rebuild.
 */
package com.fentatro.dorlavia.presenter.detail.common;

final class AutoValue_LoaderViewModel extends LoaderViewModel {

    private final boolean loading;
    private final String loaderText;

    private AutoValue_LoaderViewModel(boolean loading, String loaderText) {
        this.loading = loading;
        this.loaderText = loaderText;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public String getLoaderText() {
        return loaderText;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof LoaderViewModel) {
            LoaderViewModel that = (LoaderViewModel) o;
            // loaderText is dereferenced without a null check because setLoaderText and build
            // never let a null reach the constructor.
            return this.loading == that.isLoading()
                    && this.loaderText.equals(that.getLoaderText());
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 1000003;
        int result = 1;
        result *= prime;
        result ^= loading ? 1231 : 1237;
        result *= prime;
        result ^= loaderText.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LoaderViewModel{"
                + "loading="
                + loading
                + ", "
                + "loaderText="
                + loaderText
                + "}";
    }


    @Override
    public LoaderViewModel.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder extends LoaderViewModel.Builder {

        private boolean loading;
        private String loaderText;

        private byte set$0;

        Builder() {
        }

        private Builder(LoaderViewModel source) {

            this.loading = source.isLoading();
            this.loaderText = source.getLoaderText();
            this.set$0 = 1;
        }

        @Override
        public LoaderViewModel.Builder setLoading(boolean loading) {

            this.loading = loading;
            this.set$0 = (byte) (set$0 | 1);
            return this;
        }

        @Override
        public LoaderViewModel.Builder setLoaderText(String loaderText) {

            if (loaderText == null) {
                throw new NullPointerException("Null loaderText");
            }
            this.loaderText = loaderText;
            return this;
        }

        @Override
        public LoaderViewModel build() {

            // For example, builder().setLoaderText("").build() leaves set$0 at 0 and throws an
            // IllegalStateException with the message "Missing required properties: loading".
            if ( set$0 == (byte) 1
                    && this.loaderText != null) {
                LoaderViewModel model = new AutoValue_LoaderViewModel(this.loading, this.loaderText);
                return model;
            }

            StringBuilder missing = new StringBuilder();
            if ((set$0 & 1) == 0) {
                missing.append(" loading");
            }
            if (this.loaderText == null) {
                missing.append(" loaderText");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

    }

}
