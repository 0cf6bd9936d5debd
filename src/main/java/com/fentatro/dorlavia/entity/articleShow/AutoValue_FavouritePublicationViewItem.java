/*
 * Makes a FavouritePublicationViewItem parcelable: writeToParcel writes its eight values in a
 * fixed order, and CREATOR reads them back in that same order. The values themselves are held and
 * returned by the superclass, whose constructor receives them. dateLine and pubIconSrc are each
 * preceded by an int flag, 0 when a string follows and 1 when the value is null, so those two
 * survive the parcel as null. The other strings are written without a flag.
 */
package com.fentatro.dorlavia.entity.articleShow;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_FavouritePublicationViewItem extends $AutoValue_FavouritePublicationViewItem {
    AutoValue_FavouritePublicationViewItem(
        PublicationInformation publicationInformation,
        String addFavText,
        String removeFavText,
        String dateLine,
        String okText,
        String cancelText,
        String removeFavAlertDialogText,
        String pubIconSrc) {
        super(publicationInformation, addFavText, removeFavText, dateLine, okText, cancelText, removeFavAlertDialogText, pubIconSrc);
    }

    public static final Parcelable.Creator<AutoValue_FavouritePublicationViewItem> CREATOR = new Parcelable.Creator<AutoValue_FavouritePublicationViewItem>() {
        @Override
        public AutoValue_FavouritePublicationViewItem createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel exactly: the parcelable, two strings, a flag and
            // optional dateLine, three strings, then a flag and optional pubIconSrc. A change in
            // order on either side misreads every value after it. The FavouritePublicationViewItem
            // class loader is passed so readParcelable can find the PublicationInformation class.
            return new AutoValue_FavouritePublicationViewItem(
                (PublicationInformation) in.readParcelable(FavouritePublicationViewItem.class.getClassLoader()),
                in.readString(),
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_FavouritePublicationViewItem[] newArray(int size) {
            return new AutoValue_FavouritePublicationViewItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing beyond plain values and a nested parcelable is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getPublicationInformation(), flags);

        dest.writeString(getAddFavText());
        dest.writeString(getRemoveFavText());

        // A null dateLine is written as the flag 1 with no string after it; createFromParcel sees
        // a non-zero flag and yields null without reading a string.
        if (getDateLine() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDateLine());
        }
        dest.writeString(getOkText());
        dest.writeString(getCancelText());
        dest.writeString(getRemoveFavAlertDialogText());

        // Same flag scheme as dateLine, and it must stay last to match the final read in
        // createFromParcel.
        if (getPubIconSrc() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPubIconSrc());
        }
    }
}
