/*
 * Immutable AutoValue wrapper around a single FontSizeType; the setter refuses null and build()
 * throws if the type was never set.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FontSizeChange {

    public abstract FontSizeType getFontSizeType();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setFontSizeType(FontSizeType fontSizeType);

                              public abstract FontSizeChange build();

                          }

    public static Builder builder(){
        return new AutoValue_FontSizeChange.Builder();
    }
}
