/*
 * Immutable AutoValue record of a section's display name, its English name and its ID, all kept as
 * strings. It is built only through builder(); each property is required and non-null, so build()
 * fails when one is missing.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SectionInformation {

    public abstract String getSectionName();

    public abstract String getSectionNameEnglish();

    public abstract String getSectionID();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setSectionName(String sectionName);

                              public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

                              public abstract Builder setSectionID(String sectionID);

                              public abstract SectionInformation build();

                          }

    public static Builder builder(){
        return new AutoValue_SectionInformation.Builder();
    }
}
