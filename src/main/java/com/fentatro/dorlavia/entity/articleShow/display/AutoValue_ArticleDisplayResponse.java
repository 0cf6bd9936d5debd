/*
 * Carries one article's display data as an immutable value: its ID, headline, list of element
 * items, publication information, share parameters and ad config, plus optional web URL, tracking
 * data, genre and section names. Callers fill the nested Builder, whose setters reject null for
 * the six required properties and accept null for the rest. build checks the required six and then
 * passes all fourteen values to the private constructor in declaration order. equals and hashCode
 * use every field, treating each optional one as possibly null.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ads.YouMayLikeInlineAdsConfig;

import java.util.ArrayList;

final class AutoValue_ArticleDisplayResponse extends ArticleDisplayResponse {

  private final String ID;
  private final String headline;
  /**
   * This list is stored exactly as the builder received it, so changes made later through the
   * caller's reference or the getter also change this object's equals and hashCode results.
   */
  private final ArrayList<ArticleElementItem> articleElementItems;
  private final String webURl;
  private final ArticleElementItem endOfPageArticleItem;
  private final String aroundTheWebID;
  private final PublicationInformation publicationInformation;
  private final String genre;
  private final String trackingUrl;
  private final String trackingCode;
  private final ArticleShareParamItem articleShareParamItem;
  private final String sectionName;
  private final String sectionNameEng;
  private final YouMayLikeInlineAdsConfig youMayLikeAdsConfig;

  /**
   * Reached only from Builder.build, which has already checked that ID, headline,
   * articleElementItems, publicationInformation, articleShareParamItem and youMayLikeAdsConfig are
   * non-null; the other eight may be null.
   */
  private AutoValue_ArticleDisplayResponse(
      String ID,
      String headline,
      ArrayList<ArticleElementItem> articleElementItems,
      String webURl,
      ArticleElementItem endOfPageArticleItem,
      String aroundTheWebID,
      PublicationInformation publicationInformation,
      String genre,
      String trackingUrl,
      String trackingCode,
      ArticleShareParamItem articleShareParamItem,
      String sectionName,
      String sectionNameEng,
      YouMayLikeInlineAdsConfig youMayLikeAdsConfig) {
    this.ID = ID;
    this.headline = headline;
    this.articleElementItems = articleElementItems;
    this.webURl = webURl;
    this.endOfPageArticleItem = endOfPageArticleItem;
    this.aroundTheWebID = aroundTheWebID;
    this.publicationInformation = publicationInformation;
    this.genre = genre;
    this.trackingUrl = trackingUrl;
    this.trackingCode = trackingCode;
    this.articleShareParamItem = articleShareParamItem;
    this.sectionName = sectionName;
    this.sectionNameEng = sectionNameEng;
    this.youMayLikeAdsConfig = youMayLikeAdsConfig;
  }

  @Override
  public String getID() {
    return ID;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  @Override
  public ArrayList<ArticleElementItem> getArticleElementItems() {
    // Hands out the stored list itself, not a copy.
    return articleElementItems;
  }

  @Override
  public String getWebURl() {
    return webURl;
  }

  @Override
  public ArticleElementItem getEndOfPageArticleItem() {
    return endOfPageArticleItem;
  }

  @Override
  public String getAroundTheWebID() {
    return aroundTheWebID;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public String getTrackingUrl() {
    return trackingUrl;
  }

  @Override
  public String getTrackingCode() {
    return trackingCode;
  }

  @Override
  public ArticleShareParamItem getArticleShareParamItem() {
    return articleShareParamItem;
  }

  @Override
  public String getSectionName() {
    return sectionName;
  }

  @Override
  public String getSectionNameEng() {
    return sectionNameEng;
  }

  @Override
  public YouMayLikeInlineAdsConfig getYouMayLikeAdsConfig() {
    return youMayLikeAdsConfig;
  }

  @Override
  public String toString() {
    // Null optional fields print as the text "null", and the element list prints through its own
    // toString.
    return "ArticleDisplayResponse{"
        + "ID=" + ID + ", "
        + "headline=" + headline + ", "
        + "articleElementItems=" + articleElementItems + ", "
        + "webURl=" + webURl + ", "
        + "endOfPageArticleItem=" + endOfPageArticleItem + ", "
        + "aroundTheWebID=" + aroundTheWebID + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "genre=" + genre + ", "
        + "trackingUrl=" + trackingUrl + ", "
        + "trackingCode=" + trackingCode + ", "
        + "articleShareParamItem=" + articleShareParamItem + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionNameEng=" + sectionNameEng + ", "
        + "youMayLikeAdsConfig=" + youMayLikeAdsConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching on the abstract type lets any ArticleDisplayResponse implementation compare equal,
    // as long as its getters return equal values.
    if (o instanceof ArticleDisplayResponse) {
      ArticleDisplayResponse that = (ArticleDisplayResponse) o;
      // The six required fields are called directly because build guarantees they are non-null.
      // Each optional field uses a null-aware check, so two null web URLs match, while a null and
      // a non-null one do not.
      return (this.ID.equals(that.getID()))
           && (this.headline.equals(that.getHeadline()))
           && (this.articleElementItems.equals(that.getArticleElementItems()))
           && ((this.webURl == null) ? (that.getWebURl() == null) : this.webURl.equals(that.getWebURl()))
           && ((this.endOfPageArticleItem == null) ? (that.getEndOfPageArticleItem() == null) : this.endOfPageArticleItem.equals(that.getEndOfPageArticleItem()))
           && ((this.aroundTheWebID == null) ? (that.getAroundTheWebID() == null) : this.aroundTheWebID.equals(that.getAroundTheWebID()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.genre == null) ? (that.getGenre() == null) : this.genre.equals(that.getGenre()))
           && ((this.trackingUrl == null) ? (that.getTrackingUrl() == null) : this.trackingUrl.equals(that.getTrackingUrl()))
           && ((this.trackingCode == null) ? (that.getTrackingCode() == null) : this.trackingCode.equals(that.getTrackingCode()))
           && (this.articleShareParamItem.equals(that.getArticleShareParamItem()))
           && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
           && ((this.sectionNameEng == null) ? (that.getSectionNameEng() == null) : this.sectionNameEng.equals(that.getSectionNameEng()))
           && (this.youMayLikeAdsConfig.equals(that.getYouMayLikeAdsConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mirrors equals over the same fourteen fields in the same order. Multiplying by 1000003
    // before each XOR makes the position matter, so swapping two equal-hash values between fields
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= ID.hashCode();
    h *= 1000003;
    h ^= headline.hashCode();
    h *= 1000003;
    h ^= articleElementItems.hashCode();
    h *= 1000003;
    // A null optional field contributes 0, which matches equals treating two nulls as equal.
    h ^= (webURl == null) ? 0 : webURl.hashCode();
    h *= 1000003;
    h ^= (endOfPageArticleItem == null) ? 0 : endOfPageArticleItem.hashCode();
    h *= 1000003;
    h ^= (aroundTheWebID == null) ? 0 : aroundTheWebID.hashCode();
    h *= 1000003;
    h ^= publicationInformation.hashCode();
    h *= 1000003;
    h ^= (genre == null) ? 0 : genre.hashCode();
    h *= 1000003;
    h ^= (trackingUrl == null) ? 0 : trackingUrl.hashCode();
    h *= 1000003;
    h ^= (trackingCode == null) ? 0 : trackingCode.hashCode();
    h *= 1000003;
    h ^= articleShareParamItem.hashCode();
    h *= 1000003;
    h ^= (sectionName == null) ? 0 : sectionName.hashCode();
    h *= 1000003;
    h ^= (sectionNameEng == null) ? 0 : sectionNameEng.hashCode();
    h *= 1000003;
    // youMayLikeAdsConfig is required, so its hashCode is called directly without a null check.
    h ^= youMayLikeAdsConfig.hashCode();
    return h;
  }

  /**
   * Collects the fourteen properties one by one, and each setter returns this so calls can be
   * chained. Nothing is validated across fields until build.
   */
  static final class Builder extends ArticleDisplayResponse.Builder {
    private String ID;
    private String headline;
    private ArrayList<ArticleElementItem> articleElementItems;
    private String webURl;
    private ArticleElementItem endOfPageArticleItem;
    private String aroundTheWebID;
    private PublicationInformation publicationInformation;
    private String genre;
    private String trackingUrl;
    private String trackingCode;
    private ArticleShareParamItem articleShareParamItem;
    private String sectionName;
    private String sectionNameEng;
    private YouMayLikeInlineAdsConfig youMayLikeAdsConfig;
    Builder() {
    }
    @Override
    public ArticleDisplayResponse.Builder setID(String ID) {
      // Required setters fail right away on null, so a null can reach build only for a required
      // property that was never set.
      if (ID == null) {
        throw new NullPointerException("Null ID");
      }
      this.ID = ID;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setHeadline(String headline) {
      if (headline == null) {
        throw new NullPointerException("Null headline");
      }
      this.headline = headline;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setArticleElementItems(
        ArrayList<ArticleElementItem> articleElementItems) {
      // Only the reference is checked; an empty list is accepted and kept as given.
      if (articleElementItems == null) {
        throw new NullPointerException("Null articleElementItems");
      }
      this.articleElementItems = articleElementItems;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setWebURl(String webURl) {
      // Optional setters take null as-is, and so can also clear a value set earlier.
      this.webURl = webURl;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setEndOfPageArticleItem(ArticleElementItem endOfPageArticleItem) {
      this.endOfPageArticleItem = endOfPageArticleItem;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setAroundTheWebID(String aroundTheWebID) {
      this.aroundTheWebID = aroundTheWebID;
      return this;
    }
    /**
     * publicationInformation is one of the six properties that build requires.
     */
    @Override
    public ArticleDisplayResponse.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setTrackingUrl(String trackingUrl) {
      this.trackingUrl = trackingUrl;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setTrackingCode(String trackingCode) {
      this.trackingCode = trackingCode;
      return this;
    }
    /**
     * articleShareParamItem is required; passing null here throws at once rather than at build.
     */
    @Override
    public ArticleDisplayResponse.Builder setArticleShareParamItem(ArticleShareParamItem articleShareParamItem) {
      if (articleShareParamItem == null) {
        throw new NullPointerException("Null articleShareParamItem");
      }
      this.articleShareParamItem = articleShareParamItem;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setSectionName(String sectionName) {
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setSectionNameEng(String sectionNameEng) {
      this.sectionNameEng = sectionNameEng;
      return this;
    }
    @Override
    public ArticleDisplayResponse.Builder setYouMayLikeAdsConfig(YouMayLikeInlineAdsConfig youMayLikeAdsConfig) {
      if (youMayLikeAdsConfig == null) {
        throw new NullPointerException("Null youMayLikeAdsConfig");
      }
      this.youMayLikeAdsConfig = youMayLikeAdsConfig;
      return this;
    }
    @Override
    public ArticleDisplayResponse build() {
      // The six checks match the six setters that reject null. The optional properties are not
      // checked, so a builder with only those six set still builds, with null for the other eight.
      if (this.ID == null
          || this.headline == null
          || this.articleElementItems == null
          || this.publicationInformation == null
          || this.articleShareParamItem == null
          || this.youMayLikeAdsConfig == null) {
        // Collects every missing required name in declaration order; for example, with only ID and
        // headline set, the message ends " articleElementItems publicationInformation
        // articleShareParamItem youMayLikeAdsConfig".
        StringBuilder missing = new StringBuilder();
        if (this.ID == null) {
          missing.append(" ID");
        }
        if (this.headline == null) {
          missing.append(" headline");
        }
        if (this.articleElementItems == null) {
          missing.append(" articleElementItems");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        if (this.articleShareParamItem == null) {
          missing.append(" articleShareParamItem");
        }
        if (this.youMayLikeAdsConfig == null) {
          missing.append(" youMayLikeAdsConfig");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The argument order must match the constructor's parameter order exactly; because several
      // arguments are Strings, a swap would still compile and would silently mislabel the fields.
      return new AutoValue_ArticleDisplayResponse(
          this.ID,
          this.headline,
          this.articleElementItems,
          this.webURl,
          this.endOfPageArticleItem,
          this.aroundTheWebID,
          this.publicationInformation,
          this.genre,
          this.trackingUrl,
          this.trackingCode,
          this.articleShareParamItem,
          this.sectionName,
          this.sectionNameEng,
          this.youMayLikeAdsConfig);
    }
  }

}
