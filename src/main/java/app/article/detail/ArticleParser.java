/*
 * Shared helpers for the article loaders. They build the request URL from an article URL, parse
 * raw JSON text into a model through a lenient JsonReader, and turn a VolleyError into a failed
 * ResponseModel. A 403 status becomes a LocationException, and any other error is passed on
 * unchanged. The class keeps no state, so one instance serves every call of the loader that owns
 * it.
 */
package app.article.detail;

import android.content.Context;
import android.util.JsonReader;

import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.LocationException;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.shared.manager.UserLocationManager;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import app.feed.AppUtils;

public class ArticleParser {


  /**
   * A status of 403 is treated as a location block. A null getNetworkResponse() means the error carries no status
   * and is not forbidden.
   */
  private boolean isForbidden(VolleyError error) {
    if (error.getNetworkResponse() != null && error.getNetworkResponse().statusCode == 403) {
      return true;
    }
    return false;
  }

  /**
   * getBytes() encodes with the platform default charset. The reader decodes those bytes as UTF-8
   * and falls back to the default charset if the UTF-8 reader cannot be created.
   */
  private InputStreamReader createReader(String bytes) {
    try {
      return new InputStreamReader(new ByteArrayInputStream(bytes.getBytes()), "utf-8");
    } catch (Exception e) {
      return new InputStreamReader(new ByteArrayInputStream(bytes.getBytes()));
    }
  }


  public <T extends IJsonModel> T parseModel(String jsonText, T model) throws Exception {
    InputStreamReader readerString = createReader(jsonText);
    JsonReader reader = new JsonReader(readerString);
    // Lenient mode lets the reader accept JSON that strict parsing would reject, such as unquoted
    // names or single-quoted strings.
    reader.setLenient(true);
    // The passed model instance acts only as the parser. The value its parse method returns, cast
    // unchecked to T, is what the caller receives.
    T result = (T) model.parse(reader);
    return result;
  }


    /**
     * Both loaders use the returned string as the request URL. The article URL first gets a
     * country code from the last known location, then appendFvParam is applied. Without a location
     * manager the literal "default" is used as the country code.
     */
    public String buildCacheKey(Context context,LoadDetailParameters parameters) {


      UserLocationManager manager = UserLocationManager.getInstance(context);

      if (manager != null) {
        return (AppUtils.appendFvParam(AppUtils.appendCountryCode(parameters.getArticleUrl(), manager.getLastLocation())));
      } else {
        return (AppUtils.appendFvParam(AppUtils.appendCountryCode(parameters.getArticleUrl(), "default")));
      }

    }

  public  ResponseModel<ArticleResponse> toErrorResponse(VolleyError error) {

    if (isForbidden(error)) {
      return ResponseModel.createResponse(false, null, new LocationException("Blocked for this location"));
    }else {
      return ResponseModel.createResponse(false, null, error);
    }
  }
}
