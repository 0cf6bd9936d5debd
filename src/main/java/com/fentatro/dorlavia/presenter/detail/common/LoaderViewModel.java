/*
 * Describes a loader's state as an immutable value: whether loading is shown and the text to show
 * with it. Instances are built through builder(), or copied and modified through toBuilder.
 */
package com.fentatro.dorlavia.presenter.detail.common;

public abstract class  LoaderViewModel {

    public abstract boolean isLoading();
    public abstract String getLoaderText();

    public abstract LoaderViewModel.Builder toBuilder();

    public static LoaderViewModel.Builder builder() {
        return new AutoValue_LoaderViewModel.Builder();
    }

    public static abstract class  Builder{
        public abstract Builder setLoading(boolean loading);
        public abstract Builder setLoaderText(String loaderText);
        public abstract LoaderViewModel build();
    };
}
