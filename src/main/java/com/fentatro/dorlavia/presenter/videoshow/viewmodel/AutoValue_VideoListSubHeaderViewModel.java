/*
 * Immutable single-field value holding a header string, created only through its Builder, whose
 * setter rejects null and whose build throws IllegalStateException until the header is set; equals
 * can therefore call header.equals directly and matches any VideoListSubHeaderViewModel with an
 * equal header.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

final class AutoValue_VideoListSubHeaderViewModel extends VideoListSubHeaderViewModel {

  private final String header;

  private AutoValue_VideoListSubHeaderViewModel(
      String header) {
    this.header = header;
  }

  @Override
  public String getHeader() {
    return header;
  }

  @Override
  public String toString() {
    return "VideoListSubHeaderViewModel{"
        + "header=" + header
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoListSubHeaderViewModel) {
      VideoListSubHeaderViewModel that = (VideoListSubHeaderViewModel) o;
      return (this.header.equals(that.getHeader()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fixed seed: 1 times 1000003 is 1000003, which is then XORed with the header's hash, so equal
    // headers give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= header.hashCode();
    return h;
  }

  static final class Builder extends VideoListSubHeaderViewModel.Builder {
    private String header;
    @Override
    public VideoListSubHeaderViewModel.Builder setHeader(String header) {
      if (header == null) {
        throw new NullPointerException("Null header");
      }
      this.header = header;
      return this;
    }
    @Override
    public VideoListSubHeaderViewModel build() {
      if (this.header == null) {
        StringBuilder missing = new StringBuilder();
        missing.append(" header");
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoListSubHeaderViewModel(
          this.header);
    }
  }

}
