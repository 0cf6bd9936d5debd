/*
 * Width and height pair created through builder(), which returns AutoValue_AdSize's builder; that
 * builder's build() requires both dimensions to be set.
 */
package com.fentatro.dorlavia.entity;

public abstract class AdSize {
    public abstract int getWidth();
    public abstract int getHeight();


    public static Builder builder() {
        return new AutoValue_AdSize.Builder();
    }


    public static abstract class Builder {
        public abstract Builder setWidth(int width);
        public abstract Builder setHeight(int height);

        public abstract AdSize build();
    }

}
