package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Image URL, click URL and sponsor data are required. Only the alt text may be null or left unset
 * before build.
 */
@AutoValue
public abstract class BannerData {
  public abstract String getImageUrl();

  public abstract String getClickUrl();

  public abstract SponsorViewData getSponsorData();

  @Nullable
  public abstract String getAltText();

  public static BannerDataBuilder builder() { return new AutoValue_BannerData.Builder(); }

  @AutoValue.Builder
  public abstract static class BannerDataBuilder {
    public abstract BannerData build();
    public abstract BannerDataBuilder setImageUrl(String imageUrl);
    public abstract BannerDataBuilder setClickUrl(String clickUrl);
    public abstract BannerDataBuilder setSponsorData(SponsorViewData sponsorData);
    public abstract BannerDataBuilder setAltText(@Nullable String altText);
  }
}
