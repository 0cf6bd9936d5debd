/*
 * Holds the settings for the product-ad block as Parcelable values: the API URL, the logo images
 * and logo text, the title, the view-all text, the discount suffix, the device dpi and the list of
 * applicable country codes.
 */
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
   * The dpi is kept as a String rather than a number, so callers must parse it themselves before
   * any numeric use.
   */
  public abstract String getDeviceDpi();
  
  public abstract String getDiscountSuffix();
  
  public abstract String getLogoText();
  
  public abstract String getSmallLogoImage();
  
  public abstract String getTitle();
  
  public abstract String getViewAllText();
  
  /**
   * Each setter returns the Builder, so the calls chain and end in build(); a new getter needs a
   * matching abstract setter here.
   */
  public static abstract class Builder
  {
    public abstract ValmeRoConfiguration build();
    
    public abstract Builder setApiURL(String apiURL);
    
    public abstract Builder setApplicableCountryCodes(List<String> applicableCountryCodes);
    
    public abstract Builder setBigLogoImage(String bigLogoImage);
    
    public abstract Builder setDeviceDpi(String deviceDpi);
    
    public abstract Builder setDiscountSuffix(String discountSuffix);
    
    public abstract Builder setLogoText(String logoText);
    
    public abstract Builder setSmallLogoImage(String smallLogoImage);
    
    public abstract Builder setTitle(String title);
    
    public abstract Builder setViewAllText(String viewAllText);
  }
}
