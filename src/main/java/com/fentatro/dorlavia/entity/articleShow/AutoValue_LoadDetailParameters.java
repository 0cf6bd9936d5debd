/*
 * Makes the load-detail parameters Parcelable so they can be put in an Android Parcel and rebuilt
 * later. writeToParcel writes every property in one fixed order, and CREATOR.createFromParcel
 * reads the same values back in that order and passes them to the constructor, which hands them
 * unchanged to the superclass. Nullable strings are written as an int marker followed by the value
 * only when it is present. Any added, removed or reordered property must change both methods the
 * same way, or every later read is shifted onto the wrong field.
 */
package com.fentatro.dorlavia.entity.articleShow;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;

final  class AutoValue_LoadDetailParameters extends $AutoValue_LoadDetailParameters {

  /**
   * Rebuilds instances from a Parcel and makes typed arrays of them; Android looks this field up
   * by the name CREATOR.
   */
  public static final Parcelable.Creator<AutoValue_LoadDetailParameters> CREATOR = new Parcelable.Creator<AutoValue_LoadDetailParameters>() {
    @Override
    public AutoValue_LoadDetailParameters createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so these reads run in exactly the order
      // writeToParcel writes. A marker of 0 means a string follows and 1 means null. The show type
      // is restored by name with Enum.valueOf, which throws IllegalArgumentException for an
      // unknown name. Booleans are true only when the stored int is 1.
      return new AutoValue_LoadDetailParameters(in.readString(),in.readInt() == 0? in.readString() : null,(PublicationInformation) in.readParcelable(LoadDetailParameters.class.getClassLoader()),Enum.valueOf(ArticleShowType.class,in.readString()),in.readString(),in.readString(),in.readString(),in.readInt() == 0? in.readString() : null,in.readString(),in.readInt() == 0? in.readString() : null,in.readInt() == 1,in.readInt() == 1,in.readString(),in.readString(),in.readInt() == 1,(SideCardVisibility) in.readParcelable(LoadDetailParameters.class.getClassLoader()),in.readInt() == 0? in.readString() : null,in.readInt(),in.readInt(),in.readInt() == 1);
    }

    @Override
    public AutoValue_LoadDetailParameters[] newArray(int size) {
      return new AutoValue_LoadDetailParameters[size];
    }
  };

  AutoValue_LoadDetailParameters(final String articleID, final String articleUrl, final PublicationInformation publicationInformation, final ArticleShowType articleShowType, final String sectionName, final String sectionNameEng, final String screenPath, final String localCityInformation, final String ctrLabel, final String articlePosition, final boolean isFromHoroscopeWidget, final boolean isFromSearch, final String title, final String sectionId,final boolean isFromBookmark, final SideCardVisibility sideCardVisibility, final String gaTypeText, final int languageID, final int englishCode, final Boolean autoPlayEnabled) {
    super(articleID, articleUrl, publicationInformation, articleShowType, sectionName, sectionNameEng, screenPath, localCityInformation, ctrLabel, articlePosition, isFromHoroscopeWidget, isFromSearch, title,sectionId,isFromBookmark, sideCardVisibility, gaTypeText, languageID, englishCode,autoPlayEnabled);
  }


  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getArticleID());
    // Marker 1 stands for null and writes no string, matching the "== 0 ? readString() : null"
    // read.
    if(getArticleUrl() == null){
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getArticleUrl());
    }
    // writeParcelable stores the object's class name before its content, and the reader needs the
    // class loader passed in createFromParcel to find that class again.
    dest.writeParcelable(getPublicationInformation(),flags);
    // The type is written by its name so valueOf can restore it; a null type would throw
    // NullPointerException here.
    dest.writeString(getArticleShowType().name());
    dest.writeString(getSectionName());
    dest.writeString(getSectionNameEng());
    dest.writeString(getScreenPath());
    if(getLocalCityInformation() == null){
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getLocalCityInformation());
    }
    dest.writeString(getCtrLabel());
    if(getArticlePosition() == null){
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getArticlePosition());
    }
    // Boolean flags are written as 1 or 0 and read back as "readInt() == 1".
    dest.writeInt(getIsFromHoroscopeWidget()?1:0);
    dest.writeInt(getIsFromSearch()?1:0);
    dest.writeString(getTitle());
    dest.writeString(getSectionId());
    dest.writeInt(isFromBookmark()?1:0);
    dest.writeParcelable(getSideCardVisibility(),flags);
    if(getGaTypeText() == null){
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGaTypeText());
    }
    // Both ints are written without markers, so they are read back with plain readInt calls in
    // this same order.
    dest.writeInt(getLanguageID());
    dest.writeInt(getEnglishCode());
    dest.writeInt(getAutoPlayEnabled()?1:0);
  }
}
