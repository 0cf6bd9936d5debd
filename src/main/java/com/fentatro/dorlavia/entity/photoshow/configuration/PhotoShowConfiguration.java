/*
 * Declares the photo show configuration as three properties, a PhotoShowUrls set, a gallery detail
 * load mode and an ads refresh count, created through the chained Builder from builder().
 */
package com.fentatro.dorlavia.entity.photoshow.configuration;

import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadMode;

public abstract class PhotoShowConfiguration
{
  public static Builder builder()
  {
    return new AutoValue_PhotoShowConfiguration.Builder();
  }
  
  public abstract int getAdsRefreshAfterXItemScrollValue();
  
  public abstract PhotoGalleryDetailLoadMode getPhotoGalleryDetailLoadMode();
  
  public abstract PhotoShowUrls getPhotoShowUrls();
  
  public static abstract class Builder
  {
    public abstract PhotoShowConfiguration build();
    
    /**
     * This setter must be called before build(), even with 0, or build() throws
     * IllegalStateException.
     */
    public abstract Builder setAdsRefreshAfterXItemScrollValue(int adsRefreshAfterXItemScrollValue);
    
    public abstract Builder setPhotoGalleryDetailLoadMode(PhotoGalleryDetailLoadMode photoGalleryDetailLoadMode);
    
    public abstract Builder setPhotoShowUrls(PhotoShowUrls photoShowUrls);
  }
}
