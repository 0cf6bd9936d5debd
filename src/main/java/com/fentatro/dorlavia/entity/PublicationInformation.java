/*
 * Holds publication identity: name, numeric publication and language IDs, a combined ID string, a
 * language name and an optional nested sub-publication. Instances come from builder() or from
 * createResponse, which prefills the ID fields. The class implements SegmentParcelable, and
 * creator() exposes the Parcelable creator used to rebuild instances.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;

public abstract class PublicationInformation  implements SegmentParcelable {

    public abstract String getPublicationName();


    public abstract int getPublicationID();


    public abstract int getLanguageID();


    public abstract String getPublLangId();

    public abstract String getLanguageNameForId();

    public abstract PublicationInformation getSubPublicationInformation();

    public static Builder builder() {
        return new $AutoValue_PublicationInformation.Builder();
    }

    public static abstract class  Builder {
        public abstract PublicationInformation build();


        public abstract Builder setPublicationName(String publicationName);

        public abstract Builder setPublicationID(int publicationID);

        public abstract Builder setLanguageID(int languageID);

        public abstract Builder setPublLangId(String publLangId);

        public abstract Builder setLanguageNameForId(String languageNameForId);

        public abstract Builder setSubPublicationInformation(PublicationInformation publicationInformation);
    }

    /**
     * Returns a builder, not a finished value, so the caller must set the remaining fields and
     * call build. The combined ID is languageID, name and publicationID joined by colons, so (5,
     * "Daily", 1) gives "1:Daily:5".
     */
    public static Builder createResponse(int publicationID,
                                                             String publicationName,
                                                             int languageID){

        return builder().setPublicationName(publicationName)
                .setPublicationID(publicationID)
                .setLanguageID(languageID)
                .setPublLangId(languageID + ":" + publicationName + ":" + publicationID);

    }

    @Override
    public Parcelable.Creator<?> creator() {
        // Hands back the CREATOR of the concrete parcelable class, which is used to restore
        // instances from a Parcel.
        return AutoValue_PublicationInformation.CREATOR;
    }
}
