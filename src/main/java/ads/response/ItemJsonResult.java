/*
 * Carries the raw outcome of an ad fetch: either a JSON array of items or a failure flag with an
 * optional exception. The string constructor sets parsed only when the text parses as an array.
 * Empty text or a parse error leaves jsonArray null and parsed false, and the error is only
 * logged.
 */
package ads.response;

import app.net.StringUtils;

import com.ixvevel.colombia.android.internal.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemJsonResult {
    public boolean failed = false;
    public Exception exception = null;
    public JSONArray jsonArray;
    public boolean parsed = false;


    public Exception getException() {
        return exception;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public boolean isParsed() {
        return parsed;
    }

    public boolean isFailed() {
        return failed;
    }

    public ItemJsonResult(String items) {
        if (StringUtils.isEmpty(items)) {
            parsed = false;
            return;
        }
        try {
            jsonArray = new JSONArray(items);
            parsed = true;
        } catch (JSONException e) {
            Log.internal("Col:aos:7.3.0", "Error in parsing item Json", e);
        }
    }

    /**
     * Failure constructors leave jsonArray null and parsed false.
     */
    public ItemJsonResult(boolean failed) {
        this.failed = failed;
    }

    public ItemJsonResult(boolean failed, Exception exception) {
        this.failed = failed;
        this.exception = exception;
    }

}
