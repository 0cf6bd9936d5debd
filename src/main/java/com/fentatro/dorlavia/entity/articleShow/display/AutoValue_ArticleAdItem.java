/*
 * Makes the ad element Parcelable by writing its eight properties to a Parcel in a fixed order and
 * reading them back in that same order through CREATOR. Each of the four optional properties is
 * preceded by an int marker, 0 for present and 1 for null, and enums travel as their constant
 * names.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ArticleAdItem extends $AutoValue_ArticleAdItem {

  public static final Parcelable.Creator<AutoValue_ArticleAdItem> CREATOR
      = new Parcelable.Creator<AutoValue_ArticleAdItem>() {
    @Override
    public AutoValue_ArticleAdItem createFromParcel(Parcel in) {
      // The reads must mirror writeToParcel field by field, because adding or reordering a
      // property on one side only shifts every later read. Enum.valueOf throws
      // IllegalArgumentException if a stored name no longer matches an AdsSlotType constant.
      return new AutoValue_ArticleAdItem(
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          Enum.valueOf(AdsSlotType.class, in.readString()),
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? Enum.valueOf(AdsSlotType.class, in.readString()) : null,
          in.readLong());
    }

    @Override
    public AutoValue_ArticleAdItem[] newArray(int size) {
      return new AutoValue_ArticleAdItem[size];
    }
  };
  AutoValue_ArticleAdItem(
      String adCode,
      String sectionName,
      String sectionNameEng,
      AdsSlotType slotType,
      int position,
      String cTNBackFillCode,
      AdsSlotType cTNBackFillSlotType,
      long timeOutForDFPResponse) {
    super(adCode, sectionName, sectionNameEng, slotType, position, cTNBackFillCode, cTNBackFillSlotType, timeOutForDFPResponse);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getAdCode());
    // For example, a null section name writes just 1, and the reader sees a non-zero marker, skips
    // the string read and passes null.
    if (getSectionName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSectionName());
    }
    if (getSectionNameEng() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSectionNameEng());
    }
    dest.writeString(getSlotType().name());
    dest.writeInt(getPosition());
    if (getCTNBackFillCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getCTNBackFillCode());
    }
    if (getCTNBackFillSlotType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getCTNBackFillSlotType().name());
    }
    dest.writeLong(getTimeOutForDFPResponse());
  }
}
