package app.election;

import app.json.JsonField;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 *  Footer of the election response.
 */
public abstract class ElectionFooter {
  /**
   * Each call creates a new adapter, passing the given gson through to it.
   */
  public static TypeAdapter<ElectionFooter> createTypeAdapter(Gson gson) {
    return new Footer.FooterTypeAdapter(gson);
  }

  @JsonField("deepLink") public abstract String getDeepLink();
  @JsonField("buttonText") public abstract String getButtonText();
  @JsonField("englishButtonText") public abstract String getEnglishButtonText();
}
