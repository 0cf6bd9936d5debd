/*
 * Parses a location record that bundles place details, coordinates, a language code and two nested
 * models. The nested AbResponse and GDPRData are each read by their own parse on the same reader.
 * Fields that are missing or null in the input stay null, or zero for the numeric ones.
 */
package com.ixvevel.np.data.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class AbTestLocation implements IJsonModel {

    private int langCode;

    private AbResponse abResponse;

    private String city;

    private String country;

    private String countryCode;

    private String region;

    private double latitude;

    private double longitude;

    private String timeZone;

    private String pinCode;

    private GDPRData gdpr;

    /**
     * The nested parse calls consume the whole child object and leave the reader on the next key
     * of this object, so the loop continues without extra bookkeeping.
     */
    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "abResponse":
                   abResponse = (new AbResponse()).parse(reader);
                    break;

                case "city":
                    city = reader.nextString();
                    break;

                case "countryCode":
                    countryCode = reader.nextString();
                    break;

                case "region":
                    region = reader.nextString();
                    break;

                case "country":
                    country = reader.nextString();
                    break;

                // A value that cannot be read as a double throws NumberFormatException and ends
                // the whole parse.
                case "latitude":
                    latitude = reader.nextDouble();
                    break;

                case "longitude":
                    longitude = reader.nextDouble();
                    break;

                case "timeZone":
                    timeZone = reader.nextString();
                    break;

                case "pinCode":
                    pinCode = reader.nextString();
                    break;

                // nextInt needs a value that fits an int exactly, so a fractional or too-large
                // number throws NumberFormatException.
                case "langCode":
                    langCode = reader.nextInt();
                    break;

                case "gdpr":
                    gdpr = (new GDPRData()).parse(reader);
                    break;


                // Skipped keys still consume their full value, nested structures included, so the
                // reader stays aligned.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return this;
    }

    public AbResponse getAbResponse() {
        return abResponse;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public GDPRData getGdpr() {
        return gdpr;
    }

    public String getRegion() {
        return region;
    }
}
