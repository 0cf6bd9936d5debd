/*
 * Implements PhotoShowUrls as an immutable holder of eight string properties, with equals,
 * hashCode and toString that accept null fields. The nested Builder stores each setter value, and
 * build() passes all eight to the private constructor in one fixed order that differs from the
 * field declaration order. equals, hashCode and toString follow that same order. Nothing is
 * required, so a fresh builder builds an instance whose getters all return null.
 */
package com.fentatro.dorlavia.entity.photoshow.configuration;

final class AutoValue_PhotoShowUrls
  extends PhotoShowUrls
{
  private final String PDomainBaseUrl;
  private final String TDomainBaseUrl;
  private final String feedSlideShow;
  private final String newSlideShowListingFeed;
  private final String oldSlideShowListingFeed;
  private final String slideShowDetailNewFeed;
  private final String slideShowDetailOldFeed;
  private final String urlPhoto;
  
  /**
   * Parameters arrive in the order slideShowDetailNewFeed, slideShowDetailOldFeed, feedSlideShow,
   * newSlideShowListingFeed, oldSlideShowListingFeed, PDomainBaseUrl, TDomainBaseUrl, urlPhoto.
   * All eight are Strings, so the compiler cannot catch a swapped argument, and build() must keep
   * this order.
   */
  private AutoValue_PhotoShowUrls(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    this.slideShowDetailNewFeed = paramString1;
    this.slideShowDetailOldFeed = paramString2;
    this.feedSlideShow = paramString3;
    this.newSlideShowListingFeed = paramString4;
    this.oldSlideShowListingFeed = paramString5;
    this.PDomainBaseUrl = paramString6;
    this.TDomainBaseUrl = paramString7;
    this.urlPhoto = paramString8;
  }
  
  public boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if ((paramObject instanceof PhotoShowUrls))
    {
      PhotoShowUrls localPhotoShowUrls = (PhotoShowUrls)paramObject;
      // Each field is compared null-safely: two nulls match, a null never matches a non-null
      // value, and otherwise String.equals decides. Any PhotoShowUrls implementation can be equal
      // to this one.
      return ((this.slideShowDetailNewFeed == null) ? (localPhotoShowUrls.getSlideShowDetailNewFeed() == null) : this.slideShowDetailNewFeed.equals(localPhotoShowUrls.getSlideShowDetailNewFeed()))
        && ((this.slideShowDetailOldFeed == null) ? (localPhotoShowUrls.getSlideShowDetailOldFeed() == null) : this.slideShowDetailOldFeed.equals(localPhotoShowUrls.getSlideShowDetailOldFeed()))
        && ((this.feedSlideShow == null) ? (localPhotoShowUrls.getFeedSlideShow() == null) : this.feedSlideShow.equals(localPhotoShowUrls.getFeedSlideShow()))
        && ((this.newSlideShowListingFeed == null) ? (localPhotoShowUrls.getNewSlideShowListingFeed() == null) : this.newSlideShowListingFeed.equals(localPhotoShowUrls.getNewSlideShowListingFeed()))
        && ((this.oldSlideShowListingFeed == null) ? (localPhotoShowUrls.getOldSlideShowListingFeed() == null) : this.oldSlideShowListingFeed.equals(localPhotoShowUrls.getOldSlideShowListingFeed()))
        && ((this.PDomainBaseUrl == null) ? (localPhotoShowUrls.getPDomainBaseUrl() == null) : this.PDomainBaseUrl.equals(localPhotoShowUrls.getPDomainBaseUrl()))
        && ((this.TDomainBaseUrl == null) ? (localPhotoShowUrls.getTDomainBaseUrl() == null) : this.TDomainBaseUrl.equals(localPhotoShowUrls.getTDomainBaseUrl()))
        && ((this.urlPhoto == null) ? (localPhotoShowUrls.getUrlPhoto() == null) : this.urlPhoto.equals(localPhotoShowUrls.getUrlPhoto()));
    }
    return false;
  }
  
  public String getFeedSlideShow()
  {
    return this.feedSlideShow;
  }
  
  public String getNewSlideShowListingFeed()
  {
    return this.newSlideShowListingFeed;
  }
  
  public String getOldSlideShowListingFeed()
  {
    return this.oldSlideShowListingFeed;
  }
  
  public String getPDomainBaseUrl()
  {
    return this.PDomainBaseUrl;
  }
  
  public String getSlideShowDetailNewFeed()
  {
    return this.slideShowDetailNewFeed;
  }
  
  public String getSlideShowDetailOldFeed()
  {
    return this.slideShowDetailOldFeed;
  }
  
  public String getTDomainBaseUrl()
  {
    return this.TDomainBaseUrl;
  }
  
  public String getUrlPhoto()
  {
    return this.urlPhoto;
  }
  
  public int hashCode()
  {
    // 0xF4243 is 1000003, the same multiplier used in each later step. A null field contributes 0,
    // so an instance with all eight fields null hashes to 1000003 raised to the eighth power,
    // wrapped to int.
    int i = ((this.slideShowDetailNewFeed == null) ? 0 : this.slideShowDetailNewFeed.hashCode()) ^ 0xF4243;
    i = i * 1000003 ^ ((this.slideShowDetailOldFeed == null) ? 0 : this.slideShowDetailOldFeed.hashCode());
    i = i * 1000003 ^ ((this.feedSlideShow == null) ? 0 : this.feedSlideShow.hashCode());
    i = i * 1000003 ^ ((this.newSlideShowListingFeed == null) ? 0 : this.newSlideShowListingFeed.hashCode());
    i = i * 1000003 ^ ((this.oldSlideShowListingFeed == null) ? 0 : this.oldSlideShowListingFeed.hashCode());
    i = i * 1000003 ^ ((this.PDomainBaseUrl == null) ? 0 : this.PDomainBaseUrl.hashCode());
    i = i * 1000003 ^ ((this.TDomainBaseUrl == null) ? 0 : this.TDomainBaseUrl.hashCode());
    return i * 1000003 ^ ((this.urlPhoto == null) ? 0 : this.urlPhoto.hashCode());
  }
  
  public String toString()
  {
    String str1 = this.slideShowDetailNewFeed;
    String str2 = this.slideShowDetailOldFeed;
    String str3 = this.feedSlideShow;
    String str4 = this.newSlideShowListingFeed;
    String str5 = this.oldSlideShowListingFeed;
    String str6 = this.PDomainBaseUrl;
    String str7 = this.TDomainBaseUrl;
    String str8 = this.urlPhoto;
    // String concatenation prints a null field as the text null, so toString works for an instance
    // whose fields were never set.
    return "PhotoShowUrls{slideShowDetailNewFeed=" + str1 + ", slideShowDetailOldFeed=" + str2 + ", feedSlideShow=" + str3 + ", newSlideShowListingFeed=" + str4 + ", oldSlideShowListingFeed=" + str5 + ", PDomainBaseUrl=" + str6 + ", TDomainBaseUrl=" + str7 + ", urlPhoto=" + str8 + "}";
  }
  
  static final class Builder
    extends PhotoShowUrls.Builder
  {
    private String PDomainBaseUrl;
    private String TDomainBaseUrl;
    private String feedSlideShow;
    private String newSlideShowListingFeed;
    private String oldSlideShowListingFeed;
    private String slideShowDetailNewFeed;
    private String slideShowDetailOldFeed;
    private String urlPhoto;
    
    /**
     * build() does no validation, so unset fields stay null. The Builder is not reset afterwards:
     * a later setter call followed by build() yields a second instance, and the first keeps its
     * values.
     */
    public PhotoShowUrls build()
    {
      return new AutoValue_PhotoShowUrls(this.slideShowDetailNewFeed, this.slideShowDetailOldFeed, this.feedSlideShow, this.newSlideShowListingFeed, this.oldSlideShowListingFeed, this.PDomainBaseUrl, this.TDomainBaseUrl, this.urlPhoto);
    }
    
    /**
     * Setters accept null and overwrite any earlier value, so the last call before build() wins.
     */
    public PhotoShowUrls.Builder setFeedSlideShow(String paramString)
    {
      this.feedSlideShow = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setNewSlideShowListingFeed(String paramString)
    {
      this.newSlideShowListingFeed = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setOldSlideShowListingFeed(String paramString)
    {
      this.oldSlideShowListingFeed = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setPDomainBaseUrl(String paramString)
    {
      this.PDomainBaseUrl = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setSlideShowDetailNewFeed(String paramString)
    {
      this.slideShowDetailNewFeed = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setSlideShowDetailOldFeed(String paramString)
    {
      this.slideShowDetailOldFeed = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setTDomainBaseUrl(String paramString)
    {
      this.TDomainBaseUrl = paramString;
      return this;
    }
    
    public PhotoShowUrls.Builder setUrlPhoto(String paramString)
    {
      this.urlPhoto = paramString;
      return this;
    }
  }
}
