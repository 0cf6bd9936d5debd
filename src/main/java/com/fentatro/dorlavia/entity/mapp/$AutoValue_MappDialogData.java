/*
 * Provides the abstract base for dialog data holding a title, banner image, subtitle and
 * MappWidgetData, plus the builder that MappDialogData.builder() returns. Builder.build passes the
 * four values straight to the AutoValue_MappDialogData constructor without any check, so every
 * field may be null or left unset. The value methods here compare and hash all four fields
 * null-safely. MappDialogData.creator takes its Parcelable creator from the concrete subclass.
 */
package com.fentatro.dorlavia.entity.mapp;

@SuppressWarnings("all")
abstract class $AutoValue_MappDialogData extends MappDialogData {

  /**
   * Fields start as null, and calling a setter twice keeps only the last value.
   */
  static class Builder extends MappDialogData.Builder {
    Builder() {
    }
    private String title;
    private String bannerImage;
    private String subTitle;
    private MappWidgetData widgetData;
    @Override
    public MappDialogData.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public MappDialogData.Builder setBannerImage(String bannerImage) {
      this.bannerImage = bannerImage;
      return this;
    }
    @Override
    public MappDialogData.Builder setSubTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }
    @Override
    public MappDialogData.Builder setWidgetData(MappWidgetData widgetData) {
      this.widgetData = widgetData;
      return this;
    }
    @Override
    public MappDialogData build() {
      // Unset properties arrive as null, because no required-property check runs here.
      return new AutoValue_MappDialogData(
          this.title,
          this.bannerImage,
          this.subTitle,
          this.widgetData);
    }
  }

  private final String title;
  private final String bannerImage;
  private final String subTitle;
  private final MappWidgetData widgetData;

  $AutoValue_MappDialogData(
      String title,
      String bannerImage,
      String subTitle,
      MappWidgetData widgetData) {
    this.title = title;
    this.bannerImage = bannerImage;
    this.subTitle = subTitle;
    this.widgetData = widgetData;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getBannerImage() {
    return bannerImage;
  }

  @Override
  public String getSubTitle() {
    return subTitle;
  }

  @Override
  public MappWidgetData getWidgetData() {
    return widgetData;
  }

  @Override
  public String toString() {
    return "MappDialogData{"
        + "title=" + title + ", "
        + "bannerImage=" + bannerImage + ", "
        + "subTitle=" + subTitle + ", "
        + "widgetData=" + widgetData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MappDialogData) {
      MappDialogData that = (MappDialogData) o;
      // A field counts as equal when both sides are null or when equals holds, so a dialog with no
      // widget data still equals another dialog with none.
      return (this.title == null ? that.getTitle() == null : this.title.equals(that.getTitle()))
           && (this.bannerImage == null ? that.getBannerImage() == null : this.bannerImage.equals(that.getBannerImage()))
           && (this.subTitle == null ? that.getSubTitle() == null : this.subTitle.equals(that.getSubTitle()))
           && (this.widgetData == null ? that.getWidgetData() == null : this.widgetData.equals(that.getWidgetData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0. When all four fields are null, the result is 1 multiplied by
    // 1000003 four times with int overflow.
    h ^= (title == null) ? 0 : title.hashCode();
    h *= 1000003;
    h ^= (bannerImage == null) ? 0 : bannerImage.hashCode();
    h *= 1000003;
    h ^= (subTitle == null) ? 0 : subTitle.hashCode();
    h *= 1000003;
    h ^= (widgetData == null) ? 0 : widgetData.hashCode();
    return h;
  }

}
