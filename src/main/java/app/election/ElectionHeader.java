/*
 * Abstract header model holding an icon URL, icon text, title, deep links and English variants of
 * the text. Gson reads it through the header adapter built by createTypeAdapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/** Header of the election response */
public abstract class ElectionHeader {
  /**
   * Passes the caller's Gson straight to the adapter; no extra registration happens here.
   */
  public static TypeAdapter<ElectionHeader> createTypeAdapter(Gson gson) {
    return new Header.HeaderTypeAdapter(gson);
  }

  @SerializedName("iconUrl") public abstract String getIconUrl();
  @SerializedName("deepLink") public abstract String getDeepLink();
  @SerializedName("iconText") public abstract String getIconText();
  @SerializedName("englishIconText") public abstract String getEnglishIconText();
  @SerializedName("title") public abstract String getTitle();
  @SerializedName("titleDeeplink") public abstract String getTitleDeeplink();
  @SerializedName("englishTitleName") public abstract String getEnglishTitleName();
}
