/*
 * Parcels and unparcels load-photo-show parameters. writeToParcel writes the 17 values in one
 * fixed order, and CREATOR reads them back in that same order. Most nullable strings are preceded
 * by an int flag, where 0 means a string follows and 1 means null and nothing follows. The
 * constructor only forwards the values to the superclass. Reads and writes must stay in step, so
 * adding, removing or reordering a field means changing both sides the same way.
 */
package com.fentatro.dorlavia.entity.photoshow;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_LoadPhotoShowParameters extends $AutoValue_LoadPhotoShowParameters {
    /**
     * Android uses this creator to rebuild instances from a Parcel, and
     * LoadPhotoShowParameters.creator() returns it.
     */
    public static final Parcelable.Creator<AutoValue_LoadPhotoShowParameters> CREATOR = new Parcelable.Creator<AutoValue_LoadPhotoShowParameters>() {
        @Override
        public AutoValue_LoadPhotoShowParameters createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the argument order here is
            // the read order and must match writeToParcel exactly. For example, showID is read as
            // flag 0 then its string, or as flag 1 giving null. vertical is true only when its int
            // is 1. parentGa, title and sectionName are plain readString calls with no flag.
            AutoValue_LoadPhotoShowParameters parameters = new AutoValue_LoadPhotoShowParameters(in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readString() : null, (PublicationInformation) in.readParcelable(LoadPhotoShowParameters.class.getClassLoader()), in.readInt() == 0 ? in.readString() : null, in.readInt() == 1, in.readInt() == 0 ? in.readString() : null, in.readString(), in.readString(), in.readInt() == 0 ? in.readString() : null, in.readString(), in.readInt() == 0 ? in.readString() : null, in.readInt(), in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readString() : null, in.readInt(), in.readInt());
            return parameters;
        }

        @Override
        public AutoValue_LoadPhotoShowParameters[] newArray(int size) {
            return new AutoValue_LoadPhotoShowParameters[size];
        }
    };

    /**
     * Takes the values in the same order that createFromParcel reads them and writeToParcel writes
     * them.
     */
    AutoValue_LoadPhotoShowParameters(String showID, String firstItemID, String deeplink, PublicationInformation publicationInformation, String galleryListLoadUrl, boolean vertical, String domain, String parentGa, String title, String sectionNameEnglish, String sectionName, String sectionId, int position, String CTRLabel, String articlePosition, int pageNumber, int galleryIndex) {
        super(showID, firstItemID, deeplink, publicationInformation, galleryListLoadUrl, vertical, domain, parentGa, title, sectionNameEnglish, sectionName, sectionId, position, CTRLabel, articlePosition, pageNumber, galleryIndex);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag scheme: a null showID writes only 1, while "abc" writes 0 and then "abc". A
        // one-sided change here shifts every later read.
        if (getShowID() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getShowID());
        }
        if (getFirstItemID() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getFirstItemID());
        }
        if (getDeeplink() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDeeplink());
        }
        // writeParcelable records the object's class and also handles null itself, so no flag is
        // needed here. The reader resolves the class through LoadPhotoShowParameters' class
        // loader.
        dest.writeParcelable(getPublicationInformation(), flags);
        if (getGalleryListLoadUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getGalleryListLoadUrl());
        }
        // A boolean is stored as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(isVertical() ? 1 : 0);
        if (getDomain() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDomain());
        }
        // These three strings have no flag, because Parcel.writeString itself encodes null and
        // readString restores it.
        dest.writeString(getParentGa());
        dest.writeString(getTitle());
        if (getSectionNameEnglish() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionNameEnglish());
        }
        dest.writeString(getSectionName());
        if (getSectionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionId());
        }
        // The ints position, pageNumber and galleryIndex are written directly, with no flag.
        dest.writeInt(getPosition());
        if (getCTRLabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCTRLabel());
        }
        if (getArticlePosition() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getArticlePosition());
        }
        dest.writeInt(getPageNumber());
        dest.writeInt(getGalleryIndex());
    }
}
