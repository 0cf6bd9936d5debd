/*
 * Immutable request value behind BookmarkRequest, made through its nested Builder. Only the
 * publication and the show type are required: their setters throw on null and build lists them if
 * they are unset. The id, detail url, thumbnail url and json may all be null. equals and hashCode
 * handle those four optional fields with null-aware checks, so two requests match only when each
 * field is equal or both are null.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;

final class AutoValue_BookmarkRequest extends BookmarkRequest {
  private final PublicationInformation publicationInformation;
  private final String id;
  private final ArticleShowType type;
  private final String detailUrl;
  private final String thumbnailUrl;
  private final String json;

  /**
   * Reached only from Builder.build, which has already confirmed that publicationInformation and
   * type are set.
   */
  private AutoValue_BookmarkRequest(
      PublicationInformation publicationInformation,
      String id,
      ArticleShowType type,
      String detailUrl,
      String thumbnailUrl,
      String json) {
    this.publicationInformation = publicationInformation;
    this.id = id;
    this.type = type;
    this.detailUrl = detailUrl;
    this.thumbnailUrl = thumbnailUrl;
    this.json = json;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public ArticleShowType getType() {
    return type;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  @Override
  public String getJson() {
    return json;
  }

  @Override
  public String toString() {
    return "BookmarkRequest{"
        + "publicationInformation=" + publicationInformation + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "detailUrl=" + detailUrl + ", "
        + "thumbnailUrl=" + thumbnailUrl + ", "
        + "json=" + json
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookmarkRequest) {
      BookmarkRequest that = (BookmarkRequest) o;
      // publicationInformation and type are compared directly because build never lets them be
      // null. The rest use a null-aware test, so a null field equals only another null.
      return this.publicationInformation.equals(that.getPublicationInformation())
          && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && this.type.equals(that.getType())
          && (this.detailUrl == null ? that.getDetailUrl() == null : this.detailUrl.equals(that.getDetailUrl()))
          && (this.thumbnailUrl == null ? that.getThumbnailUrl() == null : this.thumbnailUrl.equals(that.getThumbnailUrl()))
          && (this.json == null ? that.getJson() == null : this.json.equals(that.getJson()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order by multiplying by 1000003 and XORing in each hash; a
    // null optional field contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (detailUrl == null) ? 0 : detailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (json == null) ? 0 : json.hashCode();
    return h$;
  }

  /**
   * Each builder field starts null, and a required field that is still null is how build detects
   * that its setter was never called.
   */
  static final class Builder extends BookmarkRequest.Builder {
    private PublicationInformation publicationInformation;
    private String id;
    private ArticleShowType type;
    private String detailUrl;
    private String thumbnailUrl;
    private String json;

    Builder() {
    }

    @Override
    public BookmarkRequest.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }

    /**
     * The optional fields (id, detail url, thumbnail url and json) have plain setters that store
     * null as given.
     */
    @Override
    public BookmarkRequest.Builder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public BookmarkRequest.Builder setType(ArticleShowType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public BookmarkRequest.Builder setDetailUrl(String detailUrl) {
      this.detailUrl = detailUrl;
      return this;
    }

    @Override
    public BookmarkRequest.Builder setThumbnailUrl(String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    @Override
    public BookmarkRequest.Builder setJson(String json) {
      this.json = json;
      return this;
    }

    @Override
    public BookmarkRequest build() {
      // With nothing set, both names are appended and build throws "Missing required properties:
      // publicationInformation type"; setting only one of them drops it from the list.
      String missing = "";
      if (this.publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The optional fields are handed over unchecked and may be null in the built request.
      return new AutoValue_BookmarkRequest(
          this.publicationInformation,
          this.id,
          this.type,
          this.detailUrl,
          this.thumbnailUrl,
          this.json);
    }
  }
}
