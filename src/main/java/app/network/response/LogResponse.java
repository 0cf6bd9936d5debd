/*
 * Parses a JSON response body into a LogResponse that holds only the nextRequestWaitMillis value;
 * create builds the concrete LogResponseValue.
 */
package app.network.response;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponse {
    static LogResponse create(long nextRequestWaitMillis) {
        return new LogResponseValue(nextRequestWaitMillis);
    }

    public abstract long getNextRequestWaitMillis();

    public static LogResponse parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                // The first matching field wins and parsing returns at once; fields before it are
                // skipped and fields after it are never read.
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // Accepts the value as a JSON number or as a string, so both 5000 and "5000"
                    // give 5000.
                    return jsonReader.peek() == JsonToken.STRING
                            ? create(Long.parseLong(jsonReader.nextString()))
                            : create(jsonReader.nextLong());
                } else {
                    jsonReader.skipValue();
                }
            }
            // Reached when the object ends without the field; the finally block still closes the
            // reader.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
