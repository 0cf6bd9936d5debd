/*
 * Abstract footer model holding a deep link and button text in both local and English form. Gson
 * reads it through the footer adapter returned by createTypeAdapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 *  Footer of the election response.
 */
public abstract class ElectionFooter {
  /**
   * Passes the caller's Gson straight to the adapter.
   */
  public static TypeAdapter<ElectionFooter> createTypeAdapter(Gson gson) {
    return new Footer.FooterTypeAdapter(gson);
  }

  @SerializedName("deepLink") public abstract String getDeepLink();
  @SerializedName("buttonText") public abstract String getButtonText();
  @SerializedName("englishButtonText") public abstract String getEnglishButtonText();
}
