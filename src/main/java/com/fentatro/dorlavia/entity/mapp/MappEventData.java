/*
 * Defines Parcelable event data holding a MappWidgetItem and an int position. builder() returns a
 * builder whose build fails unless setPosition was called.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcelable;

public abstract class MappEventData implements Parcelable {

    public abstract MappWidgetItem getMappWidgetItem();

    public abstract int getPosition();

    public abstract static class Builder {
        public abstract Builder setMappWidgetItem(MappWidgetItem mappWidgetItem);

        public abstract Builder setPosition(int position);

        public abstract MappEventData build();
    }

    public static Builder builder() {
        return new $AutoValue_MappEventData.Builder();
    }
}
