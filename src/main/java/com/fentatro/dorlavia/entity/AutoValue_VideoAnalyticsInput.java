/*
 * Turns a VideoAnalyticsInput value into a Parcel and back, so it can cross Android process or
 * component boundaries. writeToParcel and CREATOR.createFromParcel must agree on one fixed field
 * order: eight strings, the PublicationInformation, then four more strings. Each string is written
 * as an int flag followed by the value, with 0 meaning present and 1 meaning null. Adding,
 * removing or reordering a field means changing both methods in the same way.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VideoAnalyticsInput extends $AutoValue_VideoAnalyticsInput {
    /**
     * Android finds this through the static field named CREATOR, so the name and its public static
     * final modifiers must stay as they are.
     */
    public static final Parcelable.Creator<AutoValue_VideoAnalyticsInput> CREATOR = new Parcelable.Creator<AutoValue_VideoAnalyticsInput>() {
        @Override
        public AutoValue_VideoAnalyticsInput createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the reads follow the
            // parameter order, and that order must match writeToParcel. For a present "News"
            // section name, the parcel holds 0 then "News", so the read yields "News". For a null
            // one it holds only 1, and no string is read. PublicationInformation carries no flag
            // because readParcelable handles its own null.
            AutoValue_VideoAnalyticsInput autoValue_VideoAnalyticsInput = new AutoValue_VideoAnalyticsInput(parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, (PublicationInformation) parcel.readParcelable(VideoAnalyticsInput.class.getClassLoader()), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null);
            return autoValue_VideoAnalyticsInput;
        }

        @Override
        public AutoValue_VideoAnalyticsInput[] newArray(int i) {
            return new AutoValue_VideoAnalyticsInput[i];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    /**
     * Passes all thirteen values straight to the superclass in the same order that
     * createFromParcel reads them.
     */
    AutoValue_VideoAnalyticsInput(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, PublicationInformation publicationInformation, String str9, String str10, String str11, String str12) {
        super(str, str2, str3, str4, str5, str6, str7, str8, publicationInformation, str9, str10, str11, str12);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each field is written as a presence flag, then the value only when it is non-null, so
        // that null survives the round trip and is not turned into a default.
        if (getSectionName() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getSectionName());
        }
        if (getSectionNameEnglish() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getSectionNameEnglish());
        }
        if (getScreenPathForVideoAbandon() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getScreenPathForVideoAbandon());
        }
        if (getScreenPath() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getScreenPath());
        }
        if (getVideoScreenPath() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getVideoScreenPath());
        }
        if (getSectionType() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getSectionType());
        }
        if (getItemPosition() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getItemPosition());
        }
        if (getCtrLabel() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getCtrLabel());
        }
        // Written without a flag, because writeParcelable records null itself; its position must
        // stay between the ctr label and the video event label.
        parcel.writeParcelable(getPublicationInformation(), i);
        if (getVideoEventLabel() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getVideoEventLabel());
        }
        if (getVideoListingSource() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getVideoListingSource());
        }
        if (getVideoSource() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getVideoSource());
        }
        if (getVideoCategory() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getVideoCategory());
        }
    }
}
