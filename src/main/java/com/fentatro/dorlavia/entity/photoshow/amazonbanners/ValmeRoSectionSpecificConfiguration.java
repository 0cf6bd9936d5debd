/*
 * Holds per-section settings for the product ads, namely a section id, an affiliate tag and a
 * category, and is Parcelable so it can be passed through an Android Parcel.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import android.os.Parcelable;

public abstract class ValmeRoSectionSpecificConfiguration
  implements Parcelable
{
  public static ValmeRoSectionSpecificConfiguration.Builder builder()
  {
    return new $AutoValue_ValmeRoSectionSpecificConfiguration.Builder();
  }
  
  /**
   * The parcel writer accepts null here and for getCategory, but it writes getSectionId without a
   * null flag.
   */
  public abstract String getAffiliateTag();
  
  public abstract String getCategory();
  
  public abstract String getSectionId();
  
  public static abstract class Builder
  {
    public abstract ValmeRoSectionSpecificConfiguration build();
    
    public abstract Builder setAffiliateTag(String affiliateTag);
    
    public abstract Builder setCategory(String category);
    
    public abstract Builder setSectionId(String sectionId);
  }
}
