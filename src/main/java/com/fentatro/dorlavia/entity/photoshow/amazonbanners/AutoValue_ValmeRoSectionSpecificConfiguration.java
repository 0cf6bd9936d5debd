/*
 * Writes and restores the three string properties of ValmeRoSectionSpecificConfiguration through
 * an Android Parcel. writeToParcel stores the section id directly, then stores the affiliate tag
 * and the category, each behind an int flag. CREATOR.createFromParcel reads the values back in
 * that same order, so the two methods must change together.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ValmeRoSectionSpecificConfiguration
  extends $AutoValue_ValmeRoSectionSpecificConfiguration
{
  /**
   * Android finds this Creator through the public static CREATOR field when unparcelling, so
   * renaming it or making it non-static breaks reading.
   */
  public static final Parcelable.Creator<AutoValue_ValmeRoSectionSpecificConfiguration> CREATOR = new Parcelable.Creator<AutoValue_ValmeRoSectionSpecificConfiguration>() {
    @Override
    public AutoValue_ValmeRoSectionSpecificConfiguration createFromParcel(Parcel paramAnonymousParcel)
    {
      String str2 = paramAnonymousParcel.readString();
      // A flag of 0 means a string follows. Any other flag yields null without reading a string;
      // for example, a null affiliate tag was written as the single int 1.
      String str1 = paramAnonymousParcel.readInt() == 0 ? paramAnonymousParcel.readString() : null;
      String str3 = paramAnonymousParcel.readInt() == 0 ? paramAnonymousParcel.readString() : null;
      return new AutoValue_ValmeRoSectionSpecificConfiguration(str2, str1, str3);
    }
    
    @Override
    public AutoValue_ValmeRoSectionSpecificConfiguration[] newArray(int paramAnonymousInt)
    {
      return new AutoValue_ValmeRoSectionSpecificConfiguration[paramAnonymousInt];
    }
  };
  
  AutoValue_ValmeRoSectionSpecificConfiguration(String paramString1, String paramString2, String paramString3)
  {
    super(paramString1, paramString2, paramString3);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(getSectionId());
    // Optional values are preceded by a flag: 1 for null, 0 for a present value
    if (getAffiliateTag() == null)
    {
      paramParcel.writeInt(1);
    }
    else
    {
      paramParcel.writeInt(0);
      paramParcel.writeString(getAffiliateTag());
    }
    if (getCategory() == null)
    {
      paramParcel.writeInt(1);
    }
    else
    {
      paramParcel.writeInt(0);
      paramParcel.writeString(getCategory());
    }
  }
}
