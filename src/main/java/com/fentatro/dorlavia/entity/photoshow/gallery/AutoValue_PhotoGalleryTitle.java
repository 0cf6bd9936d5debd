/*
 * Writes a gallery title's three values into a Parcel and rebuilds a title from one, with the
 * superclass holding the values. CREATOR is the object Android's Parcel reading looks up to do the
 * rebuilding.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of PhotoGalleryTitle: title, subTitle, then indexInList.
 */
final class AutoValue_PhotoGalleryTitle extends $AutoValue_PhotoGalleryTitle {
  AutoValue_PhotoGalleryTitle(String title, String subTitle, int indexInList) {
    super(title, subTitle, indexInList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getTitle());
    dest.writeString(getSubTitle());
    dest.writeInt(getIndexInList());
  }

  public static final Parcelable.Creator<AutoValue_PhotoGalleryTitle> CREATOR
      = new Parcelable.Creator<AutoValue_PhotoGalleryTitle>() {
    @Override
    public AutoValue_PhotoGalleryTitle createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the two readString calls get title and then
      // subTitle, the order in which writeToParcel wrote them.
      return new AutoValue_PhotoGalleryTitle(in.readString(), in.readString(), in.readInt());
    }

    @Override
    public AutoValue_PhotoGalleryTitle[] newArray(int size) {
      return new AutoValue_PhotoGalleryTitle[size];
    }
  };
}
