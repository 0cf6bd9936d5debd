/*
 * Declares eight string properties with a Builder whose build() never checks them, so any getter
 * may return null.
 */
package com.fentatro.dorlavia.entity.photoshow.configuration;

public abstract class PhotoShowUrls
{
  /**
   * Each call returns a new Builder, and the builders keep their values in instance fields, so
   * separate callers fill their own builders independently.
   */
  public static Builder builder()
  {
    return new AutoValue_PhotoShowUrls.Builder();
  }
  
  public abstract String getFeedSlideShow();
  
  public abstract String getNewSlideShowListingFeed();
  
  public abstract String getOldSlideShowListingFeed();
  
  public abstract String getPDomainBaseUrl();
  
  public abstract String getSlideShowDetailNewFeed();
  
  public abstract String getSlideShowDetailOldFeed();
  
  public abstract String getTDomainBaseUrl();
  
  public abstract String getUrlPhoto();
  
  /**
   * Setters return the Builder for chaining, and calling the same setter twice keeps the later
   * value.
   */
  public static abstract class Builder
  {
    public abstract PhotoShowUrls build();
    
    public abstract Builder setFeedSlideShow(String feedSlideShow);
    
    public abstract Builder setNewSlideShowListingFeed(String newSlideShowListingFeed);
    
    public abstract Builder setOldSlideShowListingFeed(String oldSlideShowListingFeed);
    
    public abstract Builder setPDomainBaseUrl(String pDomainBaseUrl);
    
    public abstract Builder setSlideShowDetailNewFeed(String slideShowDetailNewFeed);
    
    public abstract Builder setSlideShowDetailOldFeed(String slideShowDetailOldFeed);
    
    public abstract Builder setTDomainBaseUrl(String tDomainBaseUrl);
    
    public abstract Builder setUrlPhoto(String urlPhoto);
  }
}
