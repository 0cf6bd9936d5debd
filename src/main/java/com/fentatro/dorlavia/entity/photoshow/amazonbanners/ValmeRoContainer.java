/*
 * Groups one block of product ads for display: a title, a more link, a banner, publication
 * information and the list of ValmeRo entries. Each value is set through the chained Builder
 * returned by builder().
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;

import java.util.List;

public abstract class ValmeRoContainer
{
  public static ValmeRoContainer.Builder builder()
  {
    return new AutoValue_ValmeRoContainer.Builder();
  }
  
  public abstract Banner getBanner();
  
  public abstract String getMoreLink();
  
  /**
   * Each entry is a ValmeRo from ValmeRo.builder().
   */
  public abstract List<ValmeRo> getProductAds();
  
  public abstract PublicationInformation getPublicationInformation();
  
  public abstract String getTitle();
  
  /**
   * Setters return the Builder itself, so they can be chained in any order before build().
   */
  public static abstract class Builder
  {
    public abstract ValmeRoContainer build();
    
    public abstract Builder setBanner(Banner banner);
    
    public abstract Builder setMoreLink(String moreLink);
    
    public abstract Builder setProductAds(List<ValmeRo> productAds);
    
    public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);
    
    public abstract Builder setTitle(String title);
  }
}
