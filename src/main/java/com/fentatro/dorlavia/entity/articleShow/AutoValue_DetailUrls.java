/*
 * Holds an immutable set of URL strings plus a host map, created only through the nested Builder,
 * whose build method checks that seven required properties were set before it calls the private
 * constructor. The required ones are urlThumb, urlPhoto, feedVideo, facebookLink, detailFeedUrl,
 * movieFeedUrl and hostMap; their setters reject null, while the other seven properties may stay
 * null. equals and hashCode guard the nullable fields and call the required ones directly, relying
 * on build having enforced them. hostMap is stored and returned by reference, so later changes to
 * that map by its holder show through getHostMap, equals and hashCode.
 */
package com.fentatro.dorlavia.entity.articleShow;

import java.util.Map;

final class AutoValue_DetailUrls extends DetailUrls {

  /**
   * Nullable; the other nullable fields are photoStoryFeedUrl, bbcTrackingUrl, bbcTrackingCode,
   * geoInfoFetchUrl, zenveLiaListUrl and baseThumbUrl, and all the rest are guaranteed non-null by
   * Builder.build.
   */
  private final String nprssRelatedNewsUrl;

  private final String urlThumb;

  private final String urlPhoto;

  private final String feedVideo;

  private final String facebookLink;

  private final String detailFeedUrl;

  private final String photoStoryFeedUrl;

  private final String movieFeedUrl;

  private final String bbcTrackingUrl;

  private final String bbcTrackingCode;

  /**
   * Never null in a built instance, and the map is neither copied nor wrapped here, so it is
   * exactly the object passed to setHostMap.
   */
  private final Map<String, String> hostMap;

  private final String geoInfoFetchUrl;

  private final String zenveLiaListUrl;

  private final String baseThumbUrl;

  /**
   * Private, so instances come only from Builder.build; it checks nothing itself and depends on
   * build for the non-null rule on required fields.
   */
  private AutoValue_DetailUrls(
      String nprssRelatedNewsUrl,
      String urlThumb,
      String urlPhoto,
      String feedVideo,
      String facebookLink,
      String detailFeedUrl,
      String photoStoryFeedUrl,
      String movieFeedUrl,
      String bbcTrackingUrl,
      String bbcTrackingCode,
      Map<String, String> hostMap,
      String geoInfoFetchUrl,
      String zenveLiaListUrl,
      String baseThumbUrl) {
    this.nprssRelatedNewsUrl = nprssRelatedNewsUrl;
    this.urlThumb = urlThumb;
    this.urlPhoto = urlPhoto;
    this.feedVideo = feedVideo;
    this.facebookLink = facebookLink;
    this.detailFeedUrl = detailFeedUrl;
    this.photoStoryFeedUrl = photoStoryFeedUrl;
    this.movieFeedUrl = movieFeedUrl;
    this.bbcTrackingUrl = bbcTrackingUrl;
    this.bbcTrackingCode = bbcTrackingCode;
    this.hostMap = hostMap;
    this.geoInfoFetchUrl = geoInfoFetchUrl;
    this.zenveLiaListUrl = zenveLiaListUrl;
    this.baseThumbUrl = baseThumbUrl;
  }

  @Override
  public String getNprssRelatedNewsUrl() {
    return nprssRelatedNewsUrl;
  }

  @Override
  public String getUrlThumb() {
    return urlThumb;
  }

  @Override
  public String getUrlPhoto() {
    return urlPhoto;
  }

  @Override
  public String getFeedVideo() {
    return feedVideo;
  }

  @Override
  public String getFacebookLink() {
    return facebookLink;
  }

  @Override
  public String getDetailFeedUrl() {
    return detailFeedUrl;
  }

  @Override
  public String getPhotoStoryFeedUrl() {
    return photoStoryFeedUrl;
  }

  @Override
  public String getMovieFeedUrl() {
    return movieFeedUrl;
  }

  @Override
  public String getBbcTrackingUrl() {
    return bbcTrackingUrl;
  }

  @Override
  public String getBbcTrackingCode() {
    return bbcTrackingCode;
  }

  @Override
  public Map<String, String> getHostMap() {
    return hostMap;
  }

  @Override
  public String getGeoInfoFetchUrl() {
    return geoInfoFetchUrl;
  }

  @Override
  public String getZenveLiaListUrl() {
    return zenveLiaListUrl;
  }

  @Override
  public String getBaseThumbUrl() {
    return baseThumbUrl;
  }

  @Override
  public String toString() {
    // Prints every field in constructor order, with null shown as "null", under the name
    // DetailUrls rather than the concrete class name.
    return "DetailUrls{"
        + "nprssRelatedNewsUrl=" + nprssRelatedNewsUrl + ", "
        + "urlThumb=" + urlThumb + ", "
        + "urlPhoto=" + urlPhoto + ", "
        + "feedVideo=" + feedVideo + ", "
        + "facebookLink=" + facebookLink + ", "
        + "detailFeedUrl=" + detailFeedUrl + ", "
        + "photoStoryFeedUrl=" + photoStoryFeedUrl + ", "
        + "movieFeedUrl=" + movieFeedUrl + ", "
        + "bbcTrackingUrl=" + bbcTrackingUrl + ", "
        + "bbcTrackingCode=" + bbcTrackingCode + ", "
        + "hostMap=" + hostMap + ", "
        + "geoInfoFetchUrl=" + geoInfoFetchUrl + ", "
        + "zenveLiaListUrl=" + zenveLiaListUrl + ", "
        + "baseThumbUrl=" + baseThumbUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DetailUrls, not just this class, and reads the other side through its getters,
    // so values from any subclass compare by content.
    if (o instanceof DetailUrls) {
      DetailUrls that = (DetailUrls) o;
      // Nullable fields compare null-safely; required fields call equals on this side's value
      // directly, which cannot throw because build ensured they are set.
      return ((this.nprssRelatedNewsUrl == null) ? (that.getNprssRelatedNewsUrl() == null) : this.nprssRelatedNewsUrl.equals(that.getNprssRelatedNewsUrl()))
           && (this.urlThumb.equals(that.getUrlThumb()))
           && (this.urlPhoto.equals(that.getUrlPhoto()))
           && (this.feedVideo.equals(that.getFeedVideo()))
           && (this.facebookLink.equals(that.getFacebookLink()))
           && (this.detailFeedUrl.equals(that.getDetailFeedUrl()))
           && ((this.photoStoryFeedUrl == null) ? (that.getPhotoStoryFeedUrl() == null) : this.photoStoryFeedUrl.equals(that.getPhotoStoryFeedUrl()))
           && (this.movieFeedUrl.equals(that.getMovieFeedUrl()))
           && ((this.bbcTrackingUrl == null) ? (that.getBbcTrackingUrl() == null) : this.bbcTrackingUrl.equals(that.getBbcTrackingUrl()))
           && ((this.bbcTrackingCode == null) ? (that.getBbcTrackingCode() == null) : this.bbcTrackingCode.equals(that.getBbcTrackingCode()))
           && (this.hostMap.equals(that.getHostMap()))
           && ((this.geoInfoFetchUrl == null) ? (that.getGeoInfoFetchUrl() == null) : this.geoInfoFetchUrl.equals(that.getGeoInfoFetchUrl()))
           && ((this.zenveLiaListUrl == null) ? (that.getZenveLiaListUrl() == null) : this.zenveLiaListUrl.equals(that.getZenveLiaListUrl()))
           && ((this.baseThumbUrl == null) ? (that.getBaseThumbUrl() == null) : this.baseThumbUrl.equals(that.getBaseThumbUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, in the same field order
    // as equals, with null counting as 0; int overflow simply wraps. For example, when
    // nprssRelatedNewsUrl is null, h is 1 * 1000003 ^ 0 = 1000003 before urlThumb is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= (nprssRelatedNewsUrl == null) ? 0 : nprssRelatedNewsUrl.hashCode();
    h *= 1000003;
    h ^= urlThumb.hashCode();
    h *= 1000003;
    h ^= urlPhoto.hashCode();
    h *= 1000003;
    h ^= feedVideo.hashCode();
    h *= 1000003;
    h ^= facebookLink.hashCode();
    h *= 1000003;
    h ^= detailFeedUrl.hashCode();
    h *= 1000003;
    h ^= (photoStoryFeedUrl == null) ? 0 : photoStoryFeedUrl.hashCode();
    h *= 1000003;
    h ^= movieFeedUrl.hashCode();
    h *= 1000003;
    h ^= (bbcTrackingUrl == null) ? 0 : bbcTrackingUrl.hashCode();
    h *= 1000003;
    h ^= (bbcTrackingCode == null) ? 0 : bbcTrackingCode.hashCode();
    h *= 1000003;
    h ^= hostMap.hashCode();
    h *= 1000003;
    h ^= (geoInfoFetchUrl == null) ? 0 : geoInfoFetchUrl.hashCode();
    h *= 1000003;
    h ^= (zenveLiaListUrl == null) ? 0 : zenveLiaListUrl.hashCode();
    h *= 1000003;
    h ^= (baseThumbUrl == null) ? 0 : baseThumbUrl.hashCode();
    return h;
  }

  /**
   * Keeps values between setter calls. Fields start null, each setter returns this for chaining,
   * and a repeated call replaces the earlier value.
   */
  static final class Builder extends DetailUrls.Builder {
    private String nprssRelatedNewsUrl;
    private String urlThumb;
    private String urlPhoto;
    private String feedVideo;
    private String facebookLink;
    private String detailFeedUrl;
    private String photoStoryFeedUrl;
    private String movieFeedUrl;
    private String bbcTrackingUrl;
    private String bbcTrackingCode;
    private Map<String, String> hostMap;
    private String geoInfoFetchUrl;
    private String zenveLiaListUrl;
    private String baseThumbUrl;
    Builder() {
    }

    @Override
    public DetailUrls.Builder setNprssRelatedNewsUrl(String nprssRelatedNewsUrl) {
      this.nprssRelatedNewsUrl = nprssRelatedNewsUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setUrlThumb(String urlThumb) {
      // Rejects null right at the call site with the property name, before build would report the
      // property as missing.
      if (urlThumb == null) {
        throw new NullPointerException("Null urlThumb");
      }
      this.urlThumb = urlThumb;
      return this;
    }

    @Override
    public DetailUrls.Builder setUrlPhoto(String urlPhoto) {
      if (urlPhoto == null) {
        throw new NullPointerException("Null urlPhoto");
      }
      this.urlPhoto = urlPhoto;
      return this;
    }

    @Override
    public DetailUrls.Builder setFeedVideo(String feedVideo) {
      if (feedVideo == null) {
        throw new NullPointerException("Null feedVideo");
      }
      this.feedVideo = feedVideo;
      return this;
    }

    @Override
    public DetailUrls.Builder setFacebookLink(String facebookLink) {
      if (facebookLink == null) {
        throw new NullPointerException("Null facebookLink");
      }
      this.facebookLink = facebookLink;
      return this;
    }

    @Override
    public DetailUrls.Builder setDetailFeedUrl(String detailFeedUrl) {
      if (detailFeedUrl == null) {
        throw new NullPointerException("Null detailFeedUrl");
      }
      this.detailFeedUrl = detailFeedUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setPhotoStoryFeedUrl(String photoStoryFeedUrl) {
      // Optional property; null is accepted and stored.
      this.photoStoryFeedUrl = photoStoryFeedUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setMovieFeedUrl(String movieFeedUrl) {
      if (movieFeedUrl == null) {
        throw new NullPointerException("Null movieFeedUrl");
      }
      this.movieFeedUrl = movieFeedUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setBbcTrackingUrl(String bbcTrackingUrl) {
      this.bbcTrackingUrl = bbcTrackingUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setBbcTrackingCode(String bbcTrackingCode) {
      this.bbcTrackingCode = bbcTrackingCode;
      return this;
    }

    @Override
    public DetailUrls.Builder setHostMap(Map<String, String> hostMap) {
      // The map reference is kept as passed and is not copied.
      if (hostMap == null) {
        throw new NullPointerException("Null hostMap");
      }
      this.hostMap = hostMap;
      return this;
    }

    @Override
    public DetailUrls.Builder setGeoInfoFetchUrl(String geoInfoFetchUrl) {
      this.geoInfoFetchUrl = geoInfoFetchUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setZenveLiaListUrl(String zenveLiaListUrl) {
      this.zenveLiaListUrl = zenveLiaListUrl;
      return this;
    }

    @Override
    public DetailUrls.Builder setBaseThumbUrl(String baseThumbUrl) {
      this.baseThumbUrl = baseThumbUrl;
      return this;
    }

    @Override
    public DetailUrls build() {
      // Only the seven required fields are checked here; optional fields may still be null when
      // the object is built.
      if (this.urlThumb == null
          || this.urlPhoto == null
          || this.feedVideo == null
          || this.facebookLink == null
          || this.detailFeedUrl == null
          || this.movieFeedUrl == null
          || this.hostMap == null) {
        // Collects every missing name rather than stopping at the first. For example, if only
        // urlPhoto and hostMap are unset, the message is "Missing required properties: urlPhoto
        // hostMap".
        StringBuilder missing = new StringBuilder();
        if (this.urlThumb == null) {
          missing.append(" urlThumb");
        }
        if (this.urlPhoto == null) {
          missing.append(" urlPhoto");
        }
        if (this.feedVideo == null) {
          missing.append(" feedVideo");
        }
        if (this.facebookLink == null) {
          missing.append(" facebookLink");
        }
        if (this.detailFeedUrl == null) {
          missing.append(" detailFeedUrl");
        }
        if (this.movieFeedUrl == null) {
          missing.append(" movieFeedUrl");
        }
        if (this.hostMap == null) {
          missing.append(" hostMap");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order exactly, because all but hostMap
      // are Strings and swapping two of them would still compile.
      return new AutoValue_DetailUrls(
          this.nprssRelatedNewsUrl,
          this.urlThumb,
          this.urlPhoto,
          this.feedVideo,
          this.facebookLink,
          this.detailFeedUrl,
          this.photoStoryFeedUrl,
          this.movieFeedUrl,
          this.bbcTrackingUrl,
          this.bbcTrackingCode,
          this.hostMap,
          this.geoInfoFetchUrl,
          this.zenveLiaListUrl,
          this.baseThumbUrl);
    }
  }

}
