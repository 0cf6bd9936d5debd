/*
 * Describes one product ad as immutable string values for name, image, link, price, cut price and
 * discount, set through the chained Builder from builder(). Prices and discount stay text, so no
 * arithmetic or formatting happens here.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

public abstract class ValmeRo
{
  public static ValmeRo.Builder builder()
  {
    return new AutoValue_ValmeRo.Builder();
  }
  
  public abstract String getCutPrice();
  
  public abstract String getDiscount();
  
  public abstract String getImage();
  
  public abstract String getLink();
  
  public abstract String getName();
  
  public abstract String getPrice();
  
  public static abstract class Builder
  {
    public abstract ValmeRo build();
    
    public abstract Builder setCutPrice(String cutPrice);
    
    public abstract Builder setDiscount(String discount);
    
    public abstract Builder setImage(String image);
    
    public abstract Builder setLink(String link);
    
    public abstract Builder setName(String name);
    
    public abstract Builder setPrice(String price);
  }
}
