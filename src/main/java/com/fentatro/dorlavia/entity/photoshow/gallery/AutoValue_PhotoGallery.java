/*
 * Holds one photo gallery entry as an immutable value and builds it through a nested mutable
 * Builder. Callers set properties on the Builder in any order, then call build. It checks that id,
 * domain, template and index have all been supplied before it passes every collected value to the
 * private constructor. Because only the Builder reaches that constructor, id, domain and template
 * are non-null in every instance. That lets equals and hashCode dereference them without checks,
 * while the other references are treated as nullable.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoGallery extends PhotoGallery {

  private final String id;
  private final int index;

  private final String headline;

  private final String domain;
  private final String template;

  private final String micronUrl;

  private final String imageUrl;

  private final String webUrl;

  private final String firstElementId;

  private final String sectionName;

  private final String sectionNameEng;

  private final PublicationInformation publicationInformation;

  /**
   * Private, so instances come only from Builder.build; it stores each reference as passed and
   * relies on build for the required-property checks.
   */
  private AutoValue_PhotoGallery(
      String id,
      int index,
      String headline,
      String domain,
      String template,
      String micronUrl,
      String imageUrl,
      String webUrl,
      String firstElementId,
      String sectionName,
      String sectionNameEng,
      PublicationInformation publicationInformation) {
    this.id = id;
    this.index = index;
    this.headline = headline;
    this.domain = domain;
    this.template = template;
    this.micronUrl = micronUrl;
    this.imageUrl = imageUrl;
    this.webUrl = webUrl;
    this.firstElementId = firstElementId;
    this.sectionName = sectionName;
    this.sectionNameEng = sectionNameEng;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String getTemplate() {
    return template;
  }

  @Override
  public String getMicronUrl() {
    return micronUrl;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String getFirstElementId() {
    return firstElementId;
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
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  /**
   * Prints every field in declaration order, with null fields shown as "null" by string
   * concatenation; the label is PhotoGallery rather than this class's own name.
   */
  @Override
  public String toString() {
    return "PhotoGallery{"
        + "id=" + id + ", "
        + "index=" + index + ", "
        + "headline=" + headline + ", "
        + "domain=" + domain + ", "
        + "template=" + template + ", "
        + "micronUrl=" + micronUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "webUrl=" + webUrl + ", "
        + "firstElementId=" + firstElementId + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionNameEng=" + sectionNameEng + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PhotoGallery and reads the other side only through its getters, so an instance
    // of another PhotoGallery subclass with equal values also compares equal.
    if (o instanceof PhotoGallery) {
      PhotoGallery that = (PhotoGallery) o;
      // id, domain and template are compared directly because build guarantees they are non-null;
      // the other references use the null-safe form, so two nulls match and a null never matches a
      // value.
      return (this.id.equals(that.getId()))
           && (this.index == that.getIndex())
           && ((this.headline == null) ? (that.getHeadline() == null) : this.headline.equals(that.getHeadline()))
           && (this.domain.equals(that.getDomain()))
           && (this.template.equals(that.getTemplate()))
           && ((this.micronUrl == null) ? (that.getMicronUrl() == null) : this.micronUrl.equals(that.getMicronUrl()))
           && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()))
           && ((this.webUrl == null) ? (that.getWebUrl() == null) : this.webUrl.equals(that.getWebUrl()))
           && ((this.firstElementId == null) ? (that.getFirstElementId() == null) : this.firstElementId.equals(that.getFirstElementId()))
           && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
           && ((this.sectionNameEng == null) ? (that.getSectionNameEng() == null) : this.sectionNameEng.equals(that.getSectionNameEng()))
           && ((this.publicationInformation == null) ? (that.getPublicationInformation() == null) : this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  /**
   * Folds the fields in the same order as equals: multiply the running value by 1000003, then XOR
   * in the field hash, with 0 standing for null and index used as is. For example, starting from
   * 1, the first multiply gives 1000003, and XOR with the hash of an id "a" (97) gives 999970.
   * Overflow wraps silently in int arithmetic, which does no harm to a hash.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.index;
    h *= 1000003;
    h ^= (this.headline == null) ? 0 : this.headline.hashCode();
    h *= 1000003;
    h ^= this.domain.hashCode();
    h *= 1000003;
    h ^= this.template.hashCode();
    h *= 1000003;
    h ^= (this.micronUrl == null) ? 0 : this.micronUrl.hashCode();
    h *= 1000003;
    h ^= (this.imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= (this.webUrl == null) ? 0 : this.webUrl.hashCode();
    h *= 1000003;
    h ^= (this.firstElementId == null) ? 0 : this.firstElementId.hashCode();
    h *= 1000003;
    h ^= (this.sectionName == null) ? 0 : this.sectionName.hashCode();
    h *= 1000003;
    h ^= (this.sectionNameEng == null) ? 0 : this.sectionNameEng.hashCode();
    h *= 1000003;
    h ^= (this.publicationInformation == null) ? 0 : this.publicationInformation.hashCode();
    return h;
  }

  /**
   * Mutable collector for the values; each setter returns this so calls can be chained, and
   * calling a setter twice keeps the last value.
   */
  static final class Builder extends PhotoGallery.Builder {

    private String id;
    private int index;
    /**
     * Bit mask of the primitive properties that have been set, since an int cannot be null to show
     * absence; bit 1 is index, so setIndex(0) still counts as set.
     */
    private byte setFields;
    private String headline;
    private String domain;
    private String template;
    private String micronUrl;
    private String imageUrl;
    private String webUrl;
    private String firstElementId;
    private String sectionName;
    private String sectionNameEng;
    private PublicationInformation publicationInformation;

    @Override
    public PhotoGallery.Builder setId(String id) {
      // Required references reject null at once, so the failure points at the bad call instead of
      // surfacing later in build.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public PhotoGallery.Builder setIndex(int index) {
      this.index = index;
      setFields |= 1;
      return this;
    }

    @Override
    public PhotoGallery.Builder setHeadline(String headline) {
      // Optional: null is accepted and stored as is.
      this.headline = headline;
      return this;
    }

    @Override
    public PhotoGallery.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }

    @Override
    public PhotoGallery.Builder setTemplate(String template) {
      if (template == null) {
        throw new NullPointerException("Null template");
      }
      this.template = template;
      return this;
    }

    @Override
    public PhotoGallery.Builder setMicronUrl(String micronUrl) {
      this.micronUrl = micronUrl;
      return this;
    }

    @Override
    public PhotoGallery.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    @Override
    public PhotoGallery.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public PhotoGallery.Builder setFirstElementId(String firstElementId) {
      this.firstElementId = firstElementId;
      return this;
    }

    @Override
    public PhotoGallery.Builder setSectionName(String sectionName) {
      this.sectionName = sectionName;
      return this;
    }

    @Override
    public PhotoGallery.Builder setSectionNameEng(String sectionNameEng) {
      this.sectionNameEng = sectionNameEng;
      return this;
    }

    @Override
    public PhotoGallery.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public PhotoGallery build() {
      // setFields == 1 means index was set; together with the three null checks this covers every
      // required property.
      if (this.setFields == 1
          && this.id != null
          && this.domain != null
          && this.template != null) {
        return new AutoValue_PhotoGallery(
            this.id,
            this.index,
            this.headline,
            this.domain,
            this.template,
            this.micronUrl,
            this.imageUrl,
            this.webUrl,
            this.firstElementId,
            this.sectionName,
            this.sectionNameEng,
            this.publicationInformation);
      }
      // Collects every missing property instead of stopping at the first. For example, if only
      // setId was called, the message is "Missing required properties: index domain template".
      StringBuilder missing = new StringBuilder();
      if (this.id == null) {
        missing.append(" id");
      }
      if ((setFields & 1) == 0) {
        missing.append(" index");
      }
      if (this.domain == null) {
        missing.append(" domain");
      }
      if (this.template == null) {
        missing.append(" template");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }

  }

}
