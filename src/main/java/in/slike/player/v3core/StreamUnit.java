/*
 * Describes one playable stream variant: a primary and an optional DVR URL, a bitrate, a type
 * code, a flavor name and a frame size. The static factories build units from a bare URL
 * (fromUrl), a flavor JSON (fromJson), a prefixed embed string (fromEmbed) or an id for type 17
 * (fromDai), and each one adds "https:" to schemeless URLs except for certain id-carrying type
 * codes. parseFlavors turns a stream JSON into a map from type code to unit and also records every
 * flavor by name on the Stream. getUrl then picks the URL to play based on the type and the
 * useFirstUrl switch.
 */
package in.slike.player.v3core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.slike.player.v3core.utils.Pair;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamUnit implements Serializable {

    Pair<String, String> urls = Pair.of("", "");
    String bitrate;
    /**
     * Parsed from bitrate; stays 0 when bitrate lists several values or is not a number.
     */
    int bitrateValue;
    /**
     * Type code chosen by a factory or by parseFlavors, such as 2 for hls, 3 for mp4, and 17 for
     * units built by fromDai.
     */
    int type;
    String flavor;
    Pair<Integer, Integer> size = Pair.of(0, 0);
    private boolean useFirstUrl = true; //first url is playback and second is dvr
    /**
     * Returned by getUrl for type 17, or when urls is null.
     */
    String fallbackUrl = "";
    /**
     * Set by fromDai and setUrl; getUrl does not read it.
     */
    public String url = "";
    /** Extra parameters for a DAI stream request, and whether its subtitles are hidden. */
    public String daiParams = "";
    private boolean textHidden = false;
    /**
     * Only fromDai sets a real value; otherwise it stays -10.
     */
    public int sourceType = -10;

    @Nullable
    public static StreamUnit fromUrl(String url, int type) {
        if (url != null) {
            StreamUnit streamUnit = new StreamUnit();
            if (type != 20 && type != 9 && type != 6 && type != 17)
                if (!(url.contains("http:") || url.contains("https:"))) {
                    url = "https:" + url;
                }
            streamUnit.urls = Pair.of(url, "");
            streamUnit.type = type;
            return streamUnit;
        }

        return null;
    }

    /**
     * Builds a unit from one flavor object, passing url and dvr through withHttps. A bitrate of
     * "800" gives 800, "400,800" gives 0, and a non-number leaves the default 0.
     */
    @Nullable
    private static StreamUnit fromJson(JSONObject unitJson, int type) {
        StreamUnit streamUnit = new StreamUnit();
        streamUnit.urls = Pair.of(withHttps(unitJson.optString("url", ""), type), withHttps(unitJson.optString("dvr", ""), type));
        streamUnit.bitrate = unitJson.optString("bitrate", "");
        if (streamUnit.bitrate.contains(",")) {
            streamUnit.bitrateValue = 0;
        } else {
            try {
                streamUnit.bitrateValue = Integer.parseInt(streamUnit.bitrate);
            } catch (NumberFormatException ignore) {
            }
        }
        streamUnit.type = type;
        streamUnit.flavor = unitJson.optString("flavor", "");
        streamUnit.size = Pair.of(unitJson.optInt("width", 0), unitJson.optInt("height", 0));

        return streamUnit;
    }

    /**
     * The unit is always type 17 whatever sourceType is, and the URL goes into urls, url and
     * fallbackUrl, so getUrl returns it through fallbackUrl.
     */
    @Nullable
    public static StreamUnit fromDai(String url, int sourceType) {
        if (url != null) {
            StreamUnit streamUnit = new StreamUnit();
            if (sourceType != 20 && sourceType != 9 && sourceType != 6 && sourceType != 17) {
                if (!(url.contains("http:") || url.contains("https:"))) {
                    url = "https:" + url;
                }
            }
            streamUnit.urls = Pair.of(url, "");
            streamUnit.type = 17;
            streamUnit.url = url;
            streamUnit.sourceType = sourceType;
            streamUnit.fallbackUrl = url;
            return streamUnit;
        }

        return null;
    }

    private static String withHttps(String url, int type) {
        return (type != 20 && type != 6) && !TextUtils.isEmpty(url) && !url.startsWith("http") ? String.format(Locale.getDefault(), "https:%s", url) : url;

    }

    /**
     * Scans the platform's regular codec list, skipping encoders, and returns true when any
     * decoder lists the "audio/ac4" MIME type. The list is queried again on each call.
     */
    public static Boolean supportsAc4() {
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

        for (int i = 0; i < list.getCodecInfos().length; i++) {
            if (list.getCodecInfos()[i].isEncoder()) continue;
            MediaCodecInfo codecInfo = list.getCodecInfos()[i];
            for (int j = 0; j < codecInfo.getSupportedTypes().length; j++) {
                if (codecInfo.getSupportedTypes()[j].equals("audio/ac4")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads an embed string of the form "prefix::id" and passes the id to fromUrl with a type
     * chosen by the prefix; "yt::abc", for example, gives type 20 with "abc" unchanged. The "url"
     * prefix maps to type 10 or 11 depending on vendor_name. A string without "::", an unknown
     * prefix or any exception gives null.
     */
    @Nullable
    private static StreamUnit fromEmbed(JSONObject jsnObj) {
        if (jsnObj.has("embed")) {
            try {
                String embed = jsnObj.optString("embed", "");
                String vendor = jsnObj.optString("vendor_name", "").toLowerCase();
                if (embed.contains("::")) {
                    String[] embedArr = embed.split("::");
                    if (embedArr.length > 1) {
                        // Only the segment after the first "::" is used; any later segments are
                        // dropped.
                        String id = embedArr[1];
                        if (embedArr[0].equalsIgnoreCase("yt"))
                            return fromUrl(id, 20);
                        if (embedArr[0].equalsIgnoreCase("dm"))
                            return fromUrl(id, 6);
                        if (embedArr[0].equalsIgnoreCase("fb"))
                            return fromUrl(id, 10);
                        if (embedArr[0].equalsIgnoreCase("url") && vendor.equalsIgnoreCase("facebook"))
                            return fromUrl(id, 10);
                        if (embedArr[0].equalsIgnoreCase("url"))
                            return fromUrl(id, 11);
                        if (embedArr[0].equalsIgnoreCase("viuing"))
                            return fromUrl(id, 7);
                        if (embedArr[0].equalsIgnoreCase("ru"))
                            return fromUrl(id, 9);
                        if (embedArr[0].equalsIgnoreCase("dai")) {
                            StreamUnit daiUnit = fromUrl(id, 17);
                            // The id becomes the fallback URL, which getUrl returns for type 17.
                            if (daiUnit != null) daiUnit.fallbackUrl = daiUnit.urls.first;
                            return daiUnit;
                        }

                    }
                }
            } catch (Exception ignore) {
            }
        }

        return null;
    }

    /**
     * Returns null for null JSON, otherwise a map keyed by type code. With a flavors array, each
     * flavor is classified by its type or by the stream's at value. Without one, only the first
     * URL of an hls, mp4 or dash array is used, checked in that order and with no https prefix.
     * Every flavor is also stored by name in stream.unitsByKey, which this call replaces. An embed
     * unit, if present, is added last and replaces any unit of the same type.
     */
    public static HashMap<Integer, StreamUnit> parseFlavors(@NonNull Stream stream, @Nullable JSONObject streamJson) {
        if (streamJson == null) return null;

        JSONArray flavorJsonArray = streamJson.optJSONArray("flavors");
        HashMap<Integer, StreamUnit> units = new HashMap<>();
        HashMap<String, StreamUnit> unitsByKey = new HashMap<>();

        boolean ac4Included = false;
        if (flavorJsonArray != null) {
            String at = streamJson.optString("at", "");

            int len = flavorJsonArray.length();

            for (int i = 0; i < len; i++) {
                StreamUnit streamUnit = null;
                JSONObject unitJson = flavorJsonArray.optJSONObject(i);
                if (unitJson == null) continue;

                // A supported AC4 flavor discards everything collected so far and sets
                // ac4Included, after which non-AC4 flavors are skipped. A later AC4 flavor clears
                // the maps again, so the last one wins.
                if (unitJson.optString("type", "").equalsIgnoreCase("AC4") && supportsAc4()) {
                    ac4Included = true;
                    units.clear();
                    unitsByKey.clear();
                    streamUnit = fromJson(unitJson, 21);
                    unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                    units.put(21, streamUnit);
                }

                if (!ac4Included) {
                    if (unitJson.optString("type", "").equalsIgnoreCase("hls")) {
                        streamUnit = fromJson(unitJson, 2);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        units.put(2, streamUnit);
                    } else if (unitJson.optString("type", "").equalsIgnoreCase("shls")) {
                        streamUnit = fromJson(unitJson, 16);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        units.put(16, streamUnit);
                    } else if (unitJson.optString("type", "").equalsIgnoreCase("fhls")) {
                        streamUnit = fromJson(unitJson, 15);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        units.put(15, streamUnit);
                    } else if (unitJson.optString("type", "").equalsIgnoreCase("dash")) {
                        streamUnit = fromJson(unitJson, 1);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        units.put(1, streamUnit);
                    } else if (unitJson.optString("type", "").equalsIgnoreCase("mp3")) {
                        streamUnit = fromJson(unitJson, 5);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        units.put(5, streamUnit);
                    } else if (at.equalsIgnoreCase("gif")) {
                        streamUnit = fromJson(unitJson, 18);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        units.put(18, streamUnit);
                    } else if (at.equalsIgnoreCase("meme")) {
                        // Meme units get no put here; the shared put below files them under 14.
                        streamUnit = fromJson(unitJson, 14);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                    } else if (unitJson.optString("type", "").equalsIgnoreCase("mp4")) {
                        streamUnit = fromJson(unitJson, 3);
                        StreamUnit unit = units.get(3);
                        unitsByKey.put(unitJson.optString("flavor"), streamUnit);
                        // Keeps the highest-bitrate MP4. With 800 then 400, the 400 unit is
                        // skipped, though it is still recorded by name; an equal bitrate lets the
                        // later unit replace the earlier one.
                        if (unit != null && unit.bitrateValue > streamUnit.bitrateValue) continue;
                        units.put(3, streamUnit); //store highest MP4 in key 3
                    }
                }

                // Files the unit under its own type; for AC4 and the other listed types this
                // repeats the put above.
                if (streamUnit != null) {
                    units.put(streamUnit.type, streamUnit);
                }
            }
        } else if (streamJson.has("hls")) {
            JSONArray arr = streamJson.optJSONArray("hls");
            if (arr != null && arr.length() > 0) {
                StreamUnit unit = new StreamUnit();
                unit.type = 2;
                try {
                    unit.urls = Pair.of(arr.getString(0), "");
                    units.put(2, unit);
                } catch (JSONException ignored) {
                }
            }
        } else if (streamJson.has("mp4")) {
            JSONArray arr = streamJson.optJSONArray("mp4");
            if (arr != null && arr.length() > 0) {
                StreamUnit unit = new StreamUnit();
                unit.type = 3;
                units.put(3, unit);
                try {
                    unit.urls = Pair.of(arr.getString(0), "");
                } catch (JSONException ignored) {
                }
            }
        } else if (streamJson.has("dash")) {
            JSONArray arr = streamJson.optJSONArray("dash");
            if (arr != null && arr.length() > 0) {
                StreamUnit unit = new StreamUnit();
                unit.type = 1;
                units.put(1, unit);
                try {
                    unit.urls = Pair.of(arr.getString(0), "");
                } catch (JSONException ignored) {
                }
            }
        }

        // Assigned even when empty, so any earlier by-name entries on the stream are dropped.
        stream.unitsByKey = unitsByKey;

        StreamUnit unit = StreamUnit.fromEmbed(streamJson);
        if (unit != null) units.put(unit.type, unit);

        return units;
    }

    public int getType() {
        return type;
    }

    /**
     * Type 17 always uses fallbackUrl; otherwise useFirstUrl chooses between the playback URL and
     * the DVR URL.
     */
    public String getUrl() {
        if (type == 17) return fallbackUrl;

        if (urls != null) return (useFirstUrl ? urls.first : urls.second);

        return fallbackUrl;
    }

    /**
     * True when the second (DVR) URL is non-empty.
     */
    public boolean hasDvrUrl() {
        return !TextUtils.isEmpty(urls.second);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * Switching to the DVR URL takes effect only when one exists; otherwise the first URL stays
     * selected.
     */
    public void setUseFirstUrl(boolean useFirstUrl) {
        this.useFirstUrl = hasDvrUrl() ? useFirstUrl : true;
    }

    public void setTextHidden(boolean textHidden) {
        this.textHidden = textHidden;
    }
}
