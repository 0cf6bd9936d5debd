/*
 * Holds a list of widget items together with a display type, built through a chained builder and
 * declared Parcelable; isValid reports whether the list has any items to show.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class MappWidgetData implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_MappWidgetData.Builder();
    }

    public abstract List<MappWidgetItem> getWidgets();

    public abstract MappWidgetType getType();

    /**
     * Returns false for a null list and for an empty one, true once at least one item is present.
     */
    public boolean isValid() {
        return (getWidgets() != null && !getWidgets().isEmpty());
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setWidgets(List<MappWidgetItem> widgets);

        public abstract Builder setType(MappWidgetType type);

        public abstract MappWidgetData build();
    }

    public enum MappWidgetType {
        IMAGE, COLOR;
        /**
         * Caching the array once means valueOf(int) does not copy it on every call.
         */
        static MappWidgetType[] values = values();

        /**
         * Indexes the cached array by ordinal: 0 gives IMAGE, 1 gives COLOR, and any other value
         * throws ArrayIndexOutOfBoundsException.
         */
        public static MappWidgetType valueOf(int pos) {
            return values[pos];
        }
    }
}
