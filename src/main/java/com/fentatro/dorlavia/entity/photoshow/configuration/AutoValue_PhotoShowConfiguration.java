/*
 * Implements PhotoShowConfiguration as an immutable value with equals, hashCode and toString over
 * its three properties. Instances come from the nested Builder. setPhotoShowUrls and
 * setPhotoGalleryDetailLoadMode reject null at once, and setAdsRefreshAfterXItemScrollValue
 * records its assignment in a bit flag. build() checks all three before calling the private
 * constructor. Because build() refuses missing values, the instance methods use the two object
 * fields without null checks.
 */
package com.fentatro.dorlavia.entity.photoshow.configuration;

import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadMode;

final class AutoValue_PhotoShowConfiguration
  extends PhotoShowConfiguration
{
  private final int adsRefreshAfterXItemScrollValue;
  private final PhotoGalleryDetailLoadMode photoGalleryDetailLoadMode;
  private final PhotoShowUrls photoShowUrls;
  
  /**
   * The constructor is private, so build() in the nested Builder is its only caller, and it passes
   * values already checked for null.
   */
  private AutoValue_PhotoShowConfiguration(PhotoShowUrls paramPhotoShowUrls, PhotoGalleryDetailLoadMode paramPhotoGalleryDetailLoadMode, int paramInt)
  {
    this.photoShowUrls = paramPhotoShowUrls;
    this.photoGalleryDetailLoadMode = paramPhotoGalleryDetailLoadMode;
    this.adsRefreshAfterXItemScrollValue = paramInt;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    // Any PhotoShowConfiguration implementation is accepted and compared through its getters, so
    // equality does not depend on the concrete class.
    if ((paramObject instanceof PhotoShowConfiguration))
    {
      PhotoShowConfiguration localPhotoShowConfiguration = (PhotoShowConfiguration)paramObject;
      return (this.photoShowUrls.equals(localPhotoShowConfiguration.getPhotoShowUrls())) && (this.photoGalleryDetailLoadMode.equals(localPhotoShowConfiguration.getPhotoGalleryDetailLoadMode())) && (this.adsRefreshAfterXItemScrollValue == localPhotoShowConfiguration.getAdsRefreshAfterXItemScrollValue());
    }
    return false;
  }
  
  public int getAdsRefreshAfterXItemScrollValue()
  {
    return this.adsRefreshAfterXItemScrollValue;
  }
  
  public PhotoGalleryDetailLoadMode getPhotoGalleryDetailLoadMode()
  {
    return this.photoGalleryDetailLoadMode;
  }
  
  public PhotoShowUrls getPhotoShowUrls()
  {
    return this.photoShowUrls;
  }
  
  public int hashCode()
  {
    // The hash seeds with 1000003 and XORs in the urls hash. For each later field it multiplies by
    // 1000003 and XORs in the next value, and int overflow simply wraps. The ads value enters last
    // as its raw int; for example, 5 changes only the lowest bits of the product.
    return (1000003 * (1000003 * (1000003 ^ this.photoShowUrls.hashCode()) ^ this.photoGalleryDetailLoadMode.hashCode()) ^ this.adsRefreshAfterXItemScrollValue);
  }
  
  public String toString()
  {
    PhotoShowUrls localPhotoShowUrls = this.photoShowUrls;
    PhotoGalleryDetailLoadMode localPhotoGalleryDetailLoadMode = this.photoGalleryDetailLoadMode;
    int i = this.adsRefreshAfterXItemScrollValue;
    return "PhotoShowConfiguration{photoShowUrls=" + localPhotoShowUrls + ", photoGalleryDetailLoadMode=" + localPhotoGalleryDetailLoadMode + ", adsRefreshAfterXItemScrollValue=" + i + "}";
  }
  
  static final class Builder
    extends PhotoShowConfiguration.Builder
  {
    private int adsRefreshAfterXItemScrollValue;
    private PhotoGalleryDetailLoadMode photoGalleryDetailLoadMode;
    private PhotoShowUrls photoShowUrls;
    // Bit 0 is set once adsRefreshAfterXItemScrollValue has been assigned
    private byte setFlags;
    
    public PhotoShowConfiguration build()
    {
      // The flag byte must equal exactly 1, meaning the int setter ran. A value of 0 is still
      // valid, because the flag tracks the assignment and not the value.
      if ((this.setFlags == 1) && (this.photoShowUrls != null) && (this.photoGalleryDetailLoadMode != null)) {
        return new AutoValue_PhotoShowConfiguration(this.photoShowUrls, this.photoGalleryDetailLoadMode, this.adsRefreshAfterXItemScrollValue);
      }
      // The message lists every missing property. For example, a builder with only photoShowUrls
      // set throws "Missing required properties: photoGalleryDetailLoadMode
      // adsRefreshAfterXItemScrollValue".
      StringBuilder localStringBuilder = new StringBuilder();
      if (this.photoShowUrls == null) {
        localStringBuilder.append(" photoShowUrls");
      }
      if (this.photoGalleryDetailLoadMode == null) {
        localStringBuilder.append(" photoGalleryDetailLoadMode");
      }
      if ((0x1 & this.setFlags) == 0) {
        localStringBuilder.append(" adsRefreshAfterXItemScrollValue");
      }
      throw new IllegalStateException("Missing required properties:" + localStringBuilder);
    }
    
    public PhotoShowConfiguration.Builder setAdsRefreshAfterXItemScrollValue(int paramInt)
    {
      this.adsRefreshAfterXItemScrollValue = paramInt;
      this.setFlags = ((byte)(0x1 | this.setFlags));
      return this;
    }
    
    public PhotoShowConfiguration.Builder setPhotoGalleryDetailLoadMode(PhotoGalleryDetailLoadMode paramPhotoGalleryDetailLoadMode)
    {
      if (paramPhotoGalleryDetailLoadMode == null) {
        throw new NullPointerException("Null photoGalleryDetailLoadMode");
      }
      this.photoGalleryDetailLoadMode = paramPhotoGalleryDetailLoadMode;
      return this;
    }
    
    public PhotoShowConfiguration.Builder setPhotoShowUrls(PhotoShowUrls paramPhotoShowUrls)
    {
      if (paramPhotoShowUrls == null) {
        throw new NullPointerException("Null photoShowUrls");
      }
      this.photoShowUrls = paramPhotoShowUrls;
      return this;
    }
  }
}
