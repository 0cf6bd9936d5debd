/*
 * Adds Android Parcel support to the publication information held by the superclass. writeToParcel
 * writes six values, and CREATOR.createFromParcel reads them back in the same order: publication
 * name, language id string, publication ID, language ID, language name and the nested
 * sub-publication. A Parcel carries no field names, so the two sequences must change together or
 * values will land in the wrong fields.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PublicationInformation extends $AutoValue_PublicationInformation {

    AutoValue_PublicationInformation(
        String publicationName,
        String publLangId,
        int publicationID,
        int languageID,
        String languageNameForId,
        com.fentatro.dorlavia.entity.PublicationInformation subPublicationInformation) {
        super(publicationName, publLangId, publicationID, languageID, languageNameForId, subPublicationInformation);
    }

    public static final Parcelable.Creator<AutoValue_PublicationInformation> CREATOR
            = new Parcelable.Creator<AutoValue_PublicationInformation>() {
        @Override
        public AutoValue_PublicationInformation createFromParcel(Parcel in) {
            // The read order must mirror writeToParcel exactly: the two leading strings, then the
            // two ints, then a string, then the nested object.
            return new AutoValue_PublicationInformation(
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    (PublicationInformation) in.readParcelable(PublicationInformation.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_PublicationInformation[] newArray(int size) {
            return new AutoValue_PublicationInformation[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the six values written is a file descriptor or other special
        // object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getPublicationName());
        dest.writeString(getPublLangId());
        dest.writeInt(getPublicationID());
        dest.writeInt(getLanguageID());
        dest.writeString(getLanguageNameForId());
        // writeParcelable records the object's class with it so the reader can locate the matching
        // CREATOR, and the flags are passed through unchanged.
        dest.writeParcelable(getSubPublicationInformation(), flags);
    }
}
