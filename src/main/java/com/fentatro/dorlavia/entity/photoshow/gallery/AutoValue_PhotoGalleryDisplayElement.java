/*
 * Lets a gallery display element, a content type plus its content, travel through an Android
 * Parcel. writeToParcel writes the type's enum name and then the content, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PhotoGalleryDisplayElement extends $AutoValue_PhotoGalleryDisplayElement {

  AutoValue_PhotoGalleryDisplayElement(
      PhotoGalleryContentType photoGalleryContentType,
      PhotoGalleryContent photoGalleryContent) {
    super(photoGalleryContentType, photoGalleryContent);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the constant's name, not its ordinal, so on read Enum.valueOf throws
    // IllegalArgumentException if no constant has that name.
    dest.writeString(getPhotoGalleryContentType().name());
    dest.writeParcelable(getPhotoGalleryContent(), flags);
  }

  public static final Parcelable.Creator<AutoValue_PhotoGalleryDisplayElement> CREATOR
      = new Parcelable.Creator<AutoValue_PhotoGalleryDisplayElement>() {
    @Override
    public AutoValue_PhotoGalleryDisplayElement createFromParcel(Parcel in) {
      return new AutoValue_PhotoGalleryDisplayElement(
           Enum.valueOf(PhotoGalleryContentType.class, in.readString()), 
           (PhotoGalleryContent) in.readParcelable(PhotoGalleryDisplayElement.class.getClassLoader()));
    }

    @Override
    public AutoValue_PhotoGalleryDisplayElement[] newArray(int size) {
      return new AutoValue_PhotoGalleryDisplayElement[size];
    }
  };

}
