/*
 * Immutable AutoValue pair of a visibility flag and the NextItemInformation for the item that
 * follows. Both must be set before build(), so even a hidden item needs a non-null information
 * object.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NextItem {

    public abstract boolean isVisible();

    public abstract NextItemInformation getNextItemInformation();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setVisible(boolean visible);

                              public abstract Builder setNextItemInformation(NextItemInformation nextItemInformation);

                              public abstract NextItem build();

    }

    public static Builder builder(){
        return new AutoValue_NextItem.Builder();
    }
}
