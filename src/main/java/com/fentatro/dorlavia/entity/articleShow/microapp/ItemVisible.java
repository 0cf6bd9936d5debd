/*
 * Declares a visibility flag paired with an optional item of any type, built through a builder
 * that requires the flag.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

public abstract class ItemVisible<T> {

    public abstract boolean isVisible();

    public abstract T getItem();

    public static <T> Builder<T> builder() {
        return new AutoValue_ItemVisible.Builder<T>();
    }

    public static <T> ItemVisible createResponse(boolean visible, T item) {
        // The flag is always set here, so build cannot fail; a null item is accepted.
        return ItemVisible.builder().setVisible(visible).setItem(item).build();
    }

    public static abstract class Builder<T> {
        public abstract Builder<T> setVisible(boolean visible);
        public abstract Builder<T> setItem(T t);
        public abstract ItemVisible<T> build();
    }
}
