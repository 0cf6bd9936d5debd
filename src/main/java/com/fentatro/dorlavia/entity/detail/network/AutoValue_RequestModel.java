/*
 * Immutable value holding a request's tag, url, body, headers and params, built through the nested
 * Builder that RequestModel.builder() returns. Chained setters collect the values and build()
 * passes them to the private constructor. Only url must be non-null, so equals and hashCode use
 * url directly and handle every other field null-safely. The maps are stored as the same
 * references passed in, so later changes to those maps show up here.
 */
package com.fentatro.dorlavia.entity.detail.network;

import java.util.Map;

final class AutoValue_RequestModel extends RequestModel {

  private final String tag;

  private final String url;

  private final String body;

  private final Map<String, Object> headers;

  private final Map<String, Object> params;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that url is
   * not null.
   */
  private AutoValue_RequestModel(
      String tag,
      String url,
      String body,
      Map<String, Object> headers,
      Map<String, Object> params) {
    this.tag = tag;
    this.url = url;
    this.body = body;
    this.headers = headers;
    this.params = params;
  }

  @Override
  public String getTag() {
    return tag;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public Map<String, Object> getHeaders() {
    return headers;
  }

  @Override
  public Map<String, Object> getParams() {
    return params;
  }

  @Override
  public String toString() {
    return "RequestModel{"
        + "tag=" + tag + ", "
        + "url=" + url + ", "
        + "body=" + body + ", "
        + "headers=" + headers + ", "
        + "params=" + params
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestModel) {
      RequestModel that = (RequestModel) o;
      // url needs no null check because build() refuses a null url. Each other field matches when
      // both sides are null or equal by equals. Maps compare by entries, so two different map
      // instances with the same entries match.
      return ((this.tag == null) ? (that.getTag() == null) : this.tag.equals(that.getTag()))
           && (this.url.equals(that.getUrl()))
           && ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()))
           && ((this.headers == null) ? (that.getHeaders() == null) : this.headers.equals(that.getHeaders()))
           && ((this.params == null) ? (that.getParams() == null) : this.params.equals(that.getParams()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and XORs in the next field's hash, with null giving 0, so
    // field order matters. With a null tag, h is 1000003 after the first two steps.
    h *= 1000003;
    h ^= (tag == null) ? 0 : this.tag.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= (body == null) ? 0 : this.body.hashCode();
    h *= 1000003;
    h ^= (headers == null) ? 0 : this.headers.hashCode();
    h *= 1000003;
    h ^= (params == null) ? 0 : this.params.hashCode();
    return h;
  }

  /**
   * Setters overwrite earlier values and return this same builder so calls chain. build() may be
   * called again, and each result shares the same map references.
   */
  static final class Builder extends RequestModel.Builder {
    private String tag;
    private String url;
    private String body;
    private Map<String, Object> headers;
    private Map<String, Object> params;
    Builder() {
    }
    @Override
    public RequestModel.Builder setTag(String tag) {
      this.tag = tag;
      return this;
    }
    @Override
    public RequestModel.Builder setUrl(String url) {
      // Fails at the call rather than at build(); the other setters accept null.
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public RequestModel.Builder setBody(String body) {
      this.body = body;
      return this;
    }
    @Override
    public RequestModel.Builder setHeaders(Map<String, Object> headers) {
      this.headers = headers;
      return this;
    }
    @Override
    public RequestModel.Builder setParams(Map<String, Object> params) {
      this.params = params;
      return this;
    }
    @Override
    public RequestModel build() {
      // Only reached when setUrl was never called, since setUrl refuses null; the message reads
      // "Missing required properties: url".
      if (this.url == null) {
        String missing = " url";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RequestModel(
          this.tag,
          this.url,
          this.body,
          this.headers,
          this.params);
    }
  }

}
