/*
 * Parses one ad unit's settings and then answers which ad code applies to a named section. After
 * reading, a comma-separated list is lowercased into a key set. The include flag decides whether
 * that set allows only the listed sections or blocks them. getAdCode and getCtnBackFillCode use
 * the same selection and differ only in returning adCode or ctnBackFill.
 */
package com.ixvevel.np.data.model.ads;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;

public class AdUnit implements IJsonModel {

    private boolean enabled;

    private int firstVideoAdRequestTimeOut;

    private int subsequentVideoAdRequestTimeOut;

    private boolean include;

    private String adCode;

    private String ctnBackFill;

    /**
     * Null when no list or an empty list was given. In that case every section gets the code
     * without any check.
     */
    private HashSet<String> listedKeys;

    private void parseList(String list) {
        if (!TextUtils.isEmpty(list)) {
            String[] keys = list.toLowerCase().split(",");

            if (keys.length > 0) {
                listedKeys = new HashSet<>(Arrays.asList(keys));
            }
        }
    }

    /**
     * Only reached with a non-null set, and it lowercases the key to match the stored keys. With
     * include true and list home,sports, key Sports returns the code and key news returns an empty
     * string. With include false, the same keys give the opposite results.
     */
    private String pickCode(String channelDefaultAdCodeKey, boolean withBackFillCode) {
        String adUnitCode = "";
        if (include) {
            if (listedKeys.contains(channelDefaultAdCodeKey.toLowerCase())) {
                adUnitCode = withBackFillCode ? ctnBackFill : adCode;
            }
        } else {
            if (!listedKeys.contains(channelDefaultAdCodeKey.toLowerCase())) {
                adUnitCode = withBackFillCode ? ctnBackFill : adCode;
            }
        }
        return adUnitCode;
    }

    /**
     * The key default, in any letter case, bypasses the list and returns the code directly.
     */
    private String pickCodeForKey(String channelDefaultAdCodeKey, boolean withBackFill) {
        return channelDefaultAdCodeKey.equalsIgnoreCase("default") ? (withBackFill ? ctnBackFill : adCode) : pickCode(channelDefaultAdCodeKey, withBackFill);
    }

    /**
     * Checks run in this order. A disabled unit gives an empty string. No list gives adCode, even
     * for an empty name. Otherwise an empty name gives an empty string.
     */
    public String getAdCode(String sectionName) {
        if (!enabled) return "";
        if (listedKeys == null) return adCode;

        String code = "";
        if (!TextUtils.isEmpty(sectionName)) {
            code = pickCodeForKey(sectionName, false);
        }
        return code;
    }

    public String getCtnBackFillCode(String sectionName) {
        if (!enabled) return "";
        if (listedKeys == null) return ctnBackFill;

        String code = "";
        if (!TextUtils.isEmpty(sectionName)) {
            code = pickCodeForKey(sectionName, true);
        }
        return code;
    }

    public int getFirstVideoAdRequestTimeOut() {
        return firstVideoAdRequestTimeOut;
    }

    public int getSubsequentVideoAdRequestTimeOut() {
        return subsequentVideoAdRequestTimeOut;
    }

    @Override
    public AdUnit parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {

        reader.beginObject();
        String allowOrBlockList = "";
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (name) {
                case "enabled":
                    enabled = reader.nextBoolean();
                    break;
                case "include":
                    include = reader.nextBoolean();
                    break;
                case "list":
                    allowOrBlockList = reader.nextString();
                    break;
                case "adCode":
                    adCode = reader.nextString();
                    break;
                case "ctnBackFill":
                    ctnBackFill = reader.nextString();
                    break;
                case "firstVideoAdRequestTimeOut":
                    firstVideoAdRequestTimeOut = reader.nextInt();
                    break;
                case "subsequentVideoAdRequestTimeOut":
                    subsequentVideoAdRequestTimeOut = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Runs once after endObject, so the list key can appear anywhere in the object. A list
        // repeated in the input keeps only its last value.
        parseList(allowOrBlockList);
        return this;
    }
}
