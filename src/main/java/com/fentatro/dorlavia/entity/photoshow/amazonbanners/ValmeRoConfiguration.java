package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable configuration. builder() returns the generated $AutoValue_ValmeRoConfiguration
 * builder, so any new getter needs a matching setter here and parcel handling in the concrete
 * class.
 */
public abstract class ValmeRoConfiguration
  implements Parcelable
{
  public static ValmeRoConfiguration.Builder builder()
  {
    return new $AutoValue_ValmeRoConfiguration.Builder();
  }
  
  public abstract String getApiURL();
  
  public abstract List<String> getApplicableCountryCodes();
  
  public abstract String getBigLogoImage();
  
  /**
   * The device dpi is kept as a string, not a number.
   */
  public abstract String getDeviceDpi();
  
  public abstract String getDiscountSuffix();
  
  public abstract String getLogoText();
  
  public abstract String getSmallLogoImage();
  
  public abstract String getTitle();
  
  public abstract String getViewAllText();
  
  public static abstract class Builder
  {
    public abstract ValmeRoConfiguration build();
    
    public abstract Builder setApiURL(String paramString);
    
    public abstract Builder setApplicableCountryCodes(List<String> paramList);
    
    public abstract Builder setBigLogoImage(String paramString);
    
    public abstract Builder setDeviceDpi(String paramString);
    
    public abstract Builder setDiscountSuffix(String paramString);
    
    public abstract Builder setLogoText(String paramString);
    
    public abstract Builder setSmallLogoImage(String paramString);
    
    public abstract Builder setTitle(String paramString);
    
    public abstract Builder setViewAllText(String paramString);
  }
}
