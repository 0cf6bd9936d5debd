/*
 * Abstract sponsor model holding a name, logo, title and deep link. Gson reads it through the
 * sponsor adapter from createTypeAdapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Sponsor of the election content.
 */
public abstract class ElectionSponsor {
  /**
   * Passes the caller's Gson straight to the adapter.
   */
  public static TypeAdapter<ElectionSponsor> createTypeAdapter(Gson gson) {
    return new Sponsor.SponsorTypeAdapter(gson);
  }

  @SerializedName("name") public abstract String getName();
  @SerializedName("logo") public abstract String getLogo();
  @SerializedName("title") public abstract String getTitle();
  @SerializedName("deepLink") public abstract String getDeepLink();
}
