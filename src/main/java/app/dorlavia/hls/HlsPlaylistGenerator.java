/*
 * Turns a compact JSON description of an HLS stream into playlist text held in memory and answers
 * reads for it. The constructor fills lookup tables, then builds the main playlist and one media
 * playlist per stream that declares a segment count and URL. resolveBytes serves the main playlist
 * for a request whose URI matches the one given at construction, or a media playlist for a request
 * containing that stream's URL, and null otherwise. Both results are built only during
 * construction.
 */
package app.dorlavia.hls;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.media3.datasource.DataSpec;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HlsPlaylistGenerator {
    /**
     * Keyed by the first character of a top-level JSON key: f, m and i map to stream, media and
     * I-frame tags.
     */
    private final Map<Character, String> tagPrefixes;
    private final Map<String, Character> attrKeys;
    private final Map<Character, String> attrNames;
    private final List<Character> quotedAttrs;
    private final SparseArray<String> segmentFormats;
    private final SparseArray<String> headerFormats;
    private String playlist = null;
    private String uriString = "";
    private int uriHash;
    /**
     * Maps each stream's u value to its generated media playlist text.
     */
    private HashMap<String, String> segmentUrls;
    private JSONObject json = null;
    /**
     * Defaults to 2 and changes only when the JSON has a v key; it selects the header and segment
     * formats.
     */
    private int version = 2;

    public HlsPlaylistGenerator(JSONObject playlistObj, Uri uri) {
        tagPrefixes = new HashMap<>();
        attrKeys = new HashMap<>();
        attrNames = new HashMap<>();
        quotedAttrs = new ArrayList<>();
        headerFormats = new SparseArray<>();
        segmentFormats = new SparseArray<>();
        initTables();
        uriString = uri.toString();
        uriHash = uri.hashCode();
        json = playlistObj;
        initPlaylist();
    }

    private boolean matchesUri(String uri1, String uri2, boolean isMainPlaylist) {
        if (TextUtils.isEmpty(uri1) || TextUtils.isEmpty(uri2)) {
            return false;
        }
        if (isMainPlaylist) {
            // Only the last path part, from the final '/', is compared, ignoring case; different
            // parts still match when both start with /master, so .../a/master_hd.m3u8 and
            // .../b/master.m3u8 count as the same. Both strings must contain a '/', since
            // substring(-1) throws.
            String path1 = uri1.substring(uri1.lastIndexOf('/'));
            String path2 = uri2.substring(uri2.lastIndexOf('/'));
            if (!path1.equalsIgnoreCase(path2)) {
                return path1.startsWith("/master") && path2.startsWith("/master");
            }
            return true;
        }
        return uri1.equalsIgnoreCase(uri2);
    }

    private boolean arrayContains(JSONArray array, int value) {
        if (array == null) {
            return false;
        }
        int size = array.length();
        for (int i = 0; i < size; i++) {
            // Entries that are not numbers read as -1 and so never match a non-negative segment
            // index.
            if (array.optInt(i, -1) == value) {
                return true;
            }
        }
        return false;
    }

    private String buildPlaylist(JSONObject rootJson) {
        if (rootJson == null) {
            return null;
        }
        Iterator<String> keys = rootJson.keys();
        String key;
        segmentUrls = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("#EXTM3U\n\n");
        // Keys are taken in the JSONObject's iteration order, and each media playlist uses the
        // version in effect when its stream is reached, so a v key read after a stream leaves that
        // stream on the earlier value.
        while (keys.hasNext()) {
            key = keys.next();
            if (key.equalsIgnoreCase("v")) {
                version = rootJson.optInt(key, 2);
            } else {
                JSONArray streamsJson = rootJson.optJSONArray(key);
                if (streamsJson != null) {
                    int streamCount = streamsJson.length();
                    for (int i = 0; i < streamCount; i++) {
                        JSONObject streamJson = streamsJson.optJSONObject(i);
                        if (streamJson != null) {
                            // Only streams with both a segment count s and a URL u get a media
                            // playlist; the tag line is built either way and skipped when null.
                            if (streamJson.has("s") && streamJson.has("u")) {
                                segmentUrls.put(streamJson.optString("u"), buildMediaPlaylist(streamJson, version));
                            }
                            String tag = buildTagLine(streamJson, key.charAt(0));
                            if (tag == null) {
                                continue;
                            } else if (tag.startsWith("#EXT-X-MEDIA:TYPE")) {
                                // media tags go right after the "#EXTM3U\n\n" header
                                sb.insert(9, tag + "\n");
                            } else {
                                // Media tags each insert at index 9, the length of "#EXTM3U\n\n",
                                // so they end up in reverse reading order ahead of these appended
                                // stream and I-frame tags.
                                sb.append(tag);
                            }
                        }
                    }
                }
            }
        }
        playlist = sb.toString();
        return null;
    }

    private String buildMediaPlaylist(JSONObject streamJson, int version) {
        long duration = streamJson.optLong("d", 0);

        StringBuilder segmentHeader = new StringBuilder();
        segmentHeader.append(String.format(Locale.getDefault(), headerFormats.get(version), duration));
        int segmentCount = streamJson.optInt("s", 0);
        JSONObject durationJson = streamJson.optJSONObject("m");
        for (int i = 0; i < segmentCount; i++) {
            BigDecimal segDuration = findSegmentDuration(i, durationJson);
            // US locale keeps a dot as the decimal separator; version 2 prints six decimals and
            // version 3 three, so 4.5 becomes 4.500000 or 4.500.
            String segStr = String.format(Locale.US, segmentFormats.get(version), segDuration);
            segmentHeader.append("#EXTINF:");
            segmentHeader.append(segStr);
            segmentHeader.append(",\n");
            // Version 2 names segments from zero with two digits (s00.ts, s01.ts); version 3
            // numbers from one, so s = 3 yields 1.m4s, 2.m4s and 3.m4s, each after its own #EXTINF
            // line.
            if (version == 2) {
                segmentHeader.append(String.format(Locale.getDefault(), "s%02d.ts", i));
            } else {
                segmentHeader.append(i + 1);
                segmentHeader.append(".m4s");
            }
            segmentHeader.append("\n");
        }
        segmentHeader.append("#EXT-X-ENDLIST\n");
        return segmentHeader.toString();
    }

    private String buildTagLine(JSONObject tagJson, Character tagType) {
        if (tagJson == null) {
            return null;
        }
        String lineStr = tagPrefixes.get(tagType);
        StringBuilder attrsBuilder = new StringBuilder();
        String tagUrl = null;
        Iterator<String> keys = tagJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            char keyChar = key.charAt(0);
            // For stream tags the URL is not an attribute; it is kept in tagUrl and written on its
            // own line after the attributes.
            String keyName = (tagType == 'f' && keyChar == 'u') ? null : attrNames.get(keyChar);
            String val = tagJson.optString(key, "");
            if (keyChar == 'u') {
                tagUrl = val;
            }

            // Empty values and keys whose first character has no name in attrNames, such as s, d
            // and m, are left out; only the first character of a key counts.
            if (!val.isEmpty() && keyName != null) {
                attrsBuilder.append(keyName);
                attrsBuilder.append("=");
                // Values under C, u, n, g, c and a are quoted, others bare: t=AUDIO and g=aud give
                // TYPE=AUDIO,GROUP-ID="aud".
                if (quotedAttrs.contains(keyChar)) {
                    attrsBuilder.append("\"");
                    attrsBuilder.append(val);
                    attrsBuilder.append("\"");
                } else {
                    attrsBuilder.append(val);
                }
                attrsBuilder.append(",");
            }
        }

        if (attrsBuilder.length() <= 0) {
            return null;
        } else {
            attrsBuilder.deleteCharAt(attrsBuilder.length() - 1);
            if (tagType == 'f') {
                attrsBuilder.append("\n");
                attrsBuilder.append(tagUrl);
            }
            attrsBuilder.insert(0, lineStr);

            attrsBuilder.append("\n");
        }
        return attrsBuilder.toString();
    }

    /**
     * m maps a duration string to an array of segment indices, and the first key whose array holds
     * the index wins. With {"6.0":[0,1],"4.5":[2]}, segment 2 gets 4.5; an index found nowhere
     * falls back to the value under key 0, or 0.0. Without m every segment gets 0.
     */
    private BigDecimal findSegmentDuration(int segmentIndex, JSONObject durationJson) {
        if (durationJson == null) {
            return new BigDecimal(0);
        }

        BigDecimal duration = new BigDecimal(durationJson.optString("0", "0.0"));
        Iterator<String> durationKeys = durationJson.keys();
        while (durationKeys.hasNext()) {
            String durationKey = durationKeys.next();
            JSONArray segmentArray = durationJson.optJSONArray(durationKey);
            if (arrayContains(segmentArray, segmentIndex)) {
                return new BigDecimal(durationKey);
            }
        }
        return duration;
    }

    /**
     * The version 2 header declares EXT-X-VERSION 3 with media sequence and cache lines; version 3
     * declares EXT-X-VERSION 6 as a VOD list with an init.mp4 map. Both take the target duration
     * as %d.
     */
    private void initTables() {
        tagPrefixes.put('f', "#EXT-X-STREAM-INF:");
        tagPrefixes.put('m', "#EXT-X-MEDIA:");
        tagPrefixes.put('i', "#EXT-X-I-FRAME-STREAM-INF:");

        quotedAttrs.add('C');
        quotedAttrs.add('u');
        quotedAttrs.add('n');
        quotedAttrs.add('g');
        quotedAttrs.add('c');
        quotedAttrs.add('a');

        attrKeys.put("TYPE", 't');
        attrKeys.put("URI", 'u');
        attrKeys.put("GROUP-ID", 'g');
        attrKeys.put("NAME", 'n');
        attrKeys.put("AUTOSELECT", 'A');
        attrKeys.put("CHANNELS", 'C');
        attrKeys.put("BANDWIDTH", 'b');
        attrKeys.put("CODECS", 'c');
        attrKeys.put("AVERAGE-BANDWIDTH", 'B');
        attrKeys.put("RESOLUTION", 'r');
        attrKeys.put("AUDIO", 'a');


        attrNames.put('t', "TYPE");
        attrNames.put('u', "URI");
        attrNames.put('g', "GROUP-ID");
        attrNames.put('n', "NAME");
        attrNames.put('A', "AUTOSELECT");
        attrNames.put('C', "CHANNELS");
        attrNames.put('b', "BANDWIDTH");
        attrNames.put('c', "CODECS");
        attrNames.put('B', "AVERAGE-BANDWIDTH");
        attrNames.put('r', "RESOLUTION");
        attrNames.put('a', "AUDIO");


        segmentFormats.put(2, "%.6f");
        segmentFormats.put(3, "%.3f");

        headerFormats.put(2, "#EXTM3U\n" +
                "#EXT-X-VERSION:3\n" +
                "#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXT-X-ALLOW-CACHE:YES\n" +
                "#EXT-X-TARGETDURATION:%d\n");
        headerFormats.put(3, "#EXTM3U\n" +
                "#EXT-X-VERSION:6\n" +
                "#EXT-X-TARGETDURATION:%d\n" +
                "#EXT-X-PLAYLIST-TYPE:VOD\n" +
                "#EXT-X-MAP:URI=\"init.mp4\"\n");
    }

    /**
     * A main playlist match comes first; otherwise the first segment URL found inside the request
     * URI answers, with HashMap order deciding among several matches.
     */
    public byte[] resolveBytes(DataSpec dataSpec) {
        String tmpStr = dataSpec.uri.toString();
        if (matchesUri(tmpStr, uriString, true)) {
            return playlist.getBytes();
        }
        for (Map.Entry<String, String> entry : segmentUrls.entrySet()) {
            if (tmpStr.contains(entry.getKey())) {
                return entry.getValue().getBytes();
            }
        }

        return null;
    }

    private void initPlaylist() {
        buildPlaylist(json);
    }

    /**
     * Derived only from the URI given at construction, so generators for the same URI share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return uriHash;
    }
}
