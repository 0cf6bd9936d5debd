/*
 * Adds Android Parcelable support to the Banner value type by writing the seven properties in a
 * fixed order and reading them back in the same order through CREATOR. The three object properties
 * go in as Parcelables. The nullable sectionId is preceded by an int flag, 1 for null, or 0
 * followed by the string.
 */
package com.fentatro.dorlavia.entity.articleShow.ads.promobanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;

final class AutoValue_Banner extends $AutoValue_Banner {
  public static final Parcelable.Creator<AutoValue_Banner> CREATOR = new Parcelable.Creator<AutoValue_Banner>() {
    @Override
    public AutoValue_Banner createFromParcel(Parcel in) {
      // Java evaluates these arguments left to right, so the reads consume the parcel in exactly
      // the order writeToParcel wrote it. Reordering either side would shift and corrupt every
      // later field.
      return new AutoValue_Banner(
          in.readParcelable(Banner.class.getClassLoader()),
          in.readParcelable(Banner.class.getClassLoader()),
          in.readParcelable(Banner.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt(),
          in.readInt(),
          in.readInt());
    }

    @Override
    public AutoValue_Banner[] newArray(int size) {
      return new AutoValue_Banner[size];
    }
  };

  AutoValue_Banner(
      final ValmeRoConfiguration valmeRoConfiguration,
      final ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration,
      final PublicationInformation publicationInformation,
      final String sectionId,
      final int indexInList,
      final int maxValmeRoCount,
      final int maxValmeRoCountForGridMode) {
    super(
        valmeRoConfiguration,
        valmeRoSectionSpecificConfiguration,
        publicationInformation,
        sectionId,
        indexInList,
        maxValmeRoCount,
        maxValmeRoCountForGridMode);
  }

  @Override
  public int describeContents() {
    // Returning 0 reports no special contents, such as file descriptors, for this object itself.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getValmeRoConfiguration(), flags);
    dest.writeParcelable(getValmeRoSectionSpecificConfiguration(), flags);
    dest.writeParcelable(getPublicationInformation(), flags);
    // Writes 1 for a null id, otherwise 0 and then the string; for example, id "x" becomes int 0
    // followed by "x". createFromParcel tests for the same flag values.
    if(getSectionId() == null){
      dest.writeInt(1);
    } else{
      dest.writeInt(0);
      dest.writeString(getSectionId());
    }
    dest.writeInt(getIndexInList());
    dest.writeInt(getMaxValmeRoCount());
    dest.writeInt(getMaxValmeRoCountForGridMode());
  }
}
