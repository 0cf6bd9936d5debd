/*
 * Turns one JSON object from the geo service into a GeoInfo by reading four string fields by exact
 * key and skipping everything else. A field ends up as an empty string if it is missing, JSON
 * null, or not yet read when an IOException stops parsing, so the result never carries null.
 */
package app.injection.geo;

import android.util.JsonReader;
import android.util.JsonToken;

import network.RemoteSource;

import com.fentatro.dorlavia.entity.videoshow.domainobject.GeoInfo;

import java.io.IOException;

public class GeoInfoJsonParser implements RemoteSource.Parser {
    @Override
    public GeoInfo parse(JsonReader reader) {
        String countryCode = null;
        String regionCode = null;
        String city = null;
        String continent = null;
        try {
            reader.beginObject();
            // Keys are matched case-sensitively and in mixed styles, so "countrycode" or
            // "regionCode" fall through to skipValue and stay empty.
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Consumes a null value here so nextString is never called on it. For
                // {"city":null} the loop skips the value and city later becomes "".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                if ("CountryCode".equals(key)) {
                    countryCode = reader.nextString();
                } else if ("region_code".equals(key)) {
                    regionCode = reader.nextString();
                } else if ("city".equals(key)) {
                    city = reader.nextString();
                } else if ("Continent".equals(key)) {
                    continent = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            /*Ignore*/
        }

        // Reached after success or an I/O failure alike. On failure, fields read before the error
        // are kept and the rest default to "".
        final GeoInfo.Builder builder = GeoInfo.builder();
        builder.setCountryCode(countryCode != null ? countryCode : "");
        builder.setRegionCode(regionCode != null ? regionCode : "");
        builder.setCity(city != null ? city : "");
        builder.setContinent(continent != null ? continent : "");

        return builder.build();


    }
}
