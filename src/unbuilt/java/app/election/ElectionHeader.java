package app.election;

import app.json.JsonField;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/** Header of the election response */
public abstract class ElectionHeader {
  /**
   * Each call creates a new adapter on the given gson.
   */
  public static TypeAdapter<ElectionHeader> createTypeAdapter(Gson gson) {
    return new Header.HeaderTypeAdapter(gson);
  }

  @JsonField("iconUrl") public abstract String getIconUrl();
  @JsonField("deepLink") public abstract String getDeepLink();
  @JsonField("iconText") public abstract String getIconText();
  @JsonField("englishIconText") public abstract String getEnglishIconText();
  @JsonField("title") public abstract String getTitle();
  /**
   * The key is "titleDeeplink" with a lowercase l, unlike "deepLink" above; keys must match the
   * JSON exactly.
   */
  @JsonField("titleDeeplink") public abstract String getTitleDeeplink();
  @JsonField("englishTitleName") public abstract String getEnglishTitleName();
}
