package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The election banner: its image, the link that a tap opens, the label that names the tap's event,
 * and an optional sponsor line. Any of them may be null or left unset before build.
 */
@AutoValue
public abstract class BannerData {
  @Nullable
  public abstract String getImageUrl();

  /** The widget's image deeplink. */
  @Nullable
  public abstract String getLink();

  @Nullable
  public abstract SponsorData getSponsor();

  /** The widget label. */
  @Nullable
  public abstract String getTrackTitle();

  public static BannerDataBuilder builder() { return new AutoValue_BannerData.Builder(); }

  @AutoValue.Builder
  public abstract static class BannerDataBuilder {
    public abstract BannerData build();
    public abstract BannerDataBuilder setImageUrl(String imageUrl);
    public BannerDataBuilder setDeeplink(String deeplink) { return setLink(deeplink); }
    abstract BannerDataBuilder setLink(String link);
    public abstract BannerDataBuilder setSponsor(SponsorData sponsor);
    public BannerDataBuilder setLabel(String label) { return setTrackTitle(label); }
    abstract BannerDataBuilder setTrackTitle(String trackTitle);
  }
}
