package app.election;

import app.json.JsonField;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Sponsor of the election content.
 */
public abstract class ElectionSponsor {
  /**
   * Each call creates a new adapter, passing the given gson through to it.
   */
  public static TypeAdapter<ElectionSponsor> createTypeAdapter(Gson gson) {
    return new Sponsor.SponsorTypeAdapter(gson);
  }

  @JsonField("name") public abstract String getName();
  @JsonField("logo") public abstract String getLogo();
  @JsonField("title") public abstract String getTitle();
  @JsonField("deepLink") public abstract String getDeepLink();
}
