/*
 * Wraps a single non-null header string as an immutable value, built through
 * VideoListHeaderResponse.builder(). setHeader rejects null, and build() fails if setHeader was
 * never called. Two instances are equal when their headers are equal.
 */
package com.fentatro.dorlavia.entity.videoshow.reponse;

final class AutoValue_VideoListHeaderResponse extends VideoListHeaderResponse {

  private final String header;

  private AutoValue_VideoListHeaderResponse(String header) {
    this.header = header;
  }

  @Override
  public String getHeader() {
    return header;
  }

  @Override
  public String toString() {
    return "VideoListHeaderResponse{"
        + "header=" + header
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoListHeaderResponse) {
      VideoListHeaderResponse that = (VideoListHeaderResponse) o;
      return (this.header.equals(that.getHeader()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field, the result is 1 times 1000003, XOR-ed with header.hashCode().
    h ^= header.hashCode();
    return h;
  }

  static final class Builder extends VideoListHeaderResponse.Builder {
    private String header;
    Builder() {
    }
    @Override
    public VideoListHeaderResponse.Builder setHeader(String header) {
      if (header == null) {
        throw new NullPointerException("Null header");
      }
      this.header = header;
      return this;
    }
    @Override
    public VideoListHeaderResponse build() {
      // The single required property gives a fixed message: "Missing required properties: header".
      if (this.header == null) {
        String missing = " header";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoListHeaderResponse(
          this.header);
    }
  }

}
