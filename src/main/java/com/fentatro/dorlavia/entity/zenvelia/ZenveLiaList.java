package com.fentatro.dorlavia.entity.zenvelia;

import java.util.List;

public abstract class ZenveLiaList {

    /**
     * build() fails unless setZenveLiaList was called with a non-null list.
     */
    public static Builder builder() {
        return new AutoValue_ZenveLiaList.Builder();
    }

    public abstract List<ZenveLia> getZenveLiaList();

    public static abstract class Builder {
        public abstract Builder setZenveLiaList(List<ZenveLia> list);

        public abstract ZenveLiaList build();
    }
}
