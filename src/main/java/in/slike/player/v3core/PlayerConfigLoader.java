/*
 * Fetches a player configuration JSON for an API key over HTTP, parses it into a Config and passes
 * the result on. loadConfig stores the key and skips the request when the same key was fetched
 * less than an hour ago; otherwise it calls fetchConfig, which builds the URL and enqueues a GET.
 * A successful response is parsed on the task scheduler by parseConfigJson, which fills in
 * settings, media URLs and ad groups (through parseAdGroups, parseAds and addAds), saves the
 * config and reports through the callback. Here that callback is onConfigFetched, which installs
 * the config in StreamLoader and records the load time. requestStartTime and hasAds are instance
 * state shared by these steps, while lastApiKey and lastFetchTime are static and shared by every
 * loader.
 */
package in.slike.player.v3core;

import app.player.ConfigErrorCallback;
import app.util.AppUtils;

import tasks.TaskScheduler;
import request.HttpRequest;
import tracking.EventTracker;
import response.HttpResponse;
import response.ResponseListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dravenix.netkit.entity.HttpMethod;
import com.dravenix.netkit.exception.HttpException;

import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerConfigLoader {
    /**
     * Filled with the base URL, a fixed "beta" segment and the API key, so the key "abc" yields
     * the base URL followed by "feed/playerconfig/beta/r001/abc.json".
     */
    private final String configUrlFormat = "%sfeed/playerconfig/%s/r001/%s.json";
    /**
     * Set when fetchConfig starts a request. Both parseDurationMs and Config.loadDurationMs are
     * measured from it, so both include network time as well as parsing.
     */
    private long requestStartTime;
    String tag = this.getClass().getSimpleName();
    private String apiKey = "";
    /**
     * Written only at the end of a successful parse, so it keeps its previous value (0 at first)
     * when parsing fails.
     */
    private long parseDurationMs;

    /**
     * Set true by parseAds whenever any ad position key is found, never set back to false here,
     * and copied to Config.hasAds after parsing.
     */
    private boolean hasAds = false;

    /**
     * Static, so the one-hour throttle in loadConfig applies across all loader instances rather
     * than per object.
     */
    static long lastFetchTime = 0;
    public static String lastApiKey = null;

    /**
     * Case-insensitive match of the configured package name against this app's own package or a
     * short fixed list of names; anything else, including an empty string, is rejected.
     */
    private boolean isAllowedPackage(String pkgName) {
        return pkgName.equalsIgnoreCase(AppUtils.getAppContext().getPackageName()) ||
                pkgName.equalsIgnoreCase("com.ixvevel.slikeplayer") ||
                pkgName.equalsIgnoreCase("com.ixvevel.primeapp") ||
                pkgName.equalsIgnoreCase("test") ||
                pkgName.equalsIgnoreCase("testing");
    }

    /**
     * The six keys that parseAds treats as ad slots; parseAdGroups stops scanning for nested
     * groups at the first of them.
     */
    private boolean isAdPosition(String key) {
        if (key.equals("pre") ||
                key.equals("post") || key.equals("mid"))
            return true;
        if (key.equals("midOverlay") || key.equals("deferred") || key.equals("lband"))
            return true;

        return false;
    }

    /**
     * Reads the array in pairs: the even index is the first AdObject string and the next index is
     * the second, so ["a","b","c","d"] yields the two ads (a,b) and (c,d). A pair whose first
     * entry is empty is skipped, and an odd-length array gets "" as its last second value.
     */
    private void addAds(Ads ads, int type, JSONArray jsonArray, int deferredPlayMode, long deferredTimeDelayMS, JSONObject failover_du, int adType) {
        if (jsonArray == null) return;
        long duration = 0L;
        String tag = "";
        int len = jsonArray.length();

        // The failover duration and tag come from the per-position failover object and are shared
        // by every ad in this array; without that object they stay 0 and "".
        if (failover_du != null) {
            duration = failover_du.optLong("duration");
            tag = failover_du.optString("tag");
        }

        for (int i = 0; i < len; i += 2) {
            if (!jsonArray.optString(i, "").equals("")) {
                ads.addAd(type, new AdObject(jsonArray.optString(i, ""), jsonArray.optString(i + 1, ""), type, deferredPlayMode, deferredTimeDelayMS, duration, tag, adType));
            }
        }
    }

    /**
     * Passed from loadConfig as the ConfigErrorCallback, so parseConfigJson's success call
     * (config, null) lands here. Error calls carry no config and change nothing.
     */
    private void onConfigFetched(Config config, SAException e) {

        if (e == null && config != null) {
            StreamLoader.getInstance().setConfig(config);
            // Computed after parsing has finished, so it covers the request, the scheduling and
            // the parse since requestStartTime.
            config.loadDurationMs = System.currentTimeMillis() - requestStartTime;

            HashMap<String, String> map = new HashMap<>();
            map.put("pfc", String.valueOf(config.loadDurationMs));
            // Reports the load time under the "pfc" key together with status code 400.
            KMMCommunication.sendMediaStatusCode(400);
            KMMCommunication.setHashmapData(map);
            // Set last, after the config is installed and its timing reported.
            StreamLoader.getInstance().configLoaded = true;
        }
    }

    /**
     * Without an API key the method fails at once with code 401 and sends no request.
     */
    private void fetchConfig(final Context context, final ConfigErrorCallback callback) {
        if (TextUtils.isEmpty(apiKey)) {
            if (callback != null)
                callback.onConfigError(null, new SAException("Api key is missing.", 401));
            return;
        }
        // Marks the start point for both duration measurements taken later.
        requestStartTime = System.currentTimeMillis();

        String configUrl = String.format(configUrlFormat, AppUtils.getBaseUrl(), "beta", apiKey);

        Log.d(tag, configUrl);

        HttpRequest request = new HttpRequest(configUrl, HttpMethod.GET);
        // Registers the request id with the event tracker before the request is enqueued.
        EventTracker.Companion.getInstance().track(request.getRequestId(), 1);
        request.enqueue(new ResponseListener() {
            private void handleResponse(@Nullable HttpResponse response, Context context, ConfigErrorCallback callback) {
                if (response != null && response.getBody() != null) {
                    parseConfigFrom(response.getBody(), context, callback);
                }
            }

            @Override
            public void onSuccess(@Nullable HttpResponse response) {

                // Parsing is handed to the task scheduler instead of running inside the response
                // listener.
                TaskScheduler.INSTANCE.execute(() -> handleResponse(response, context, callback));
            }

            @Override
            public void onError(@Nullable HttpException e) {
                // Network failures are reported as code 402; the HttpException itself is not
                // passed on.
                if (callback != null)
                    callback.onConfigError(null, new SAException("Config not loaded.", 402));
            }
        });
    }

    /**
     * Builds one Ads group named tag from the six ad position keys, mapping pre to type 1, mid to
     * 2, post to 3, midOverlay to 4, deferred to 5 and lband to 6. Returns null when none of those
     * keys exists, so callers store only groups with at least one position.
     */
    private Ads parseAds(JSONObject jsonObject, String tag, int dpm, long ddt, int adType) {
        Ads ads = new Ads(tag);

        boolean isValidConfig = false;
        // Group-level deferredMode and deferredTimeMS apply only when the caller passed 0.
        // parseConfigJson passes -1 for the mode when the config has no settings block, so in that
        // case the group's mode is ignored.
        if (dpm == 0 && jsonObject.has("deferredMode")) {
            dpm = jsonObject.optInt("deferredMode", 0);
        }
        if (ddt == 0 && jsonObject.has("deferredTimeMS")) {
            ddt = jsonObject.optLong("deferredTimeMS", 0);

        }
        if (jsonObject.has("pre")) {
            JSONObject failover_du = null;
            if (jsonObject.has("failover_du")) {
                // Each position looks up its own entry inside failover_du; the pre array, for
                // example, uses failover_du.pre.
                failover_du = jsonObject.optJSONObject("failover_du").optJSONObject("pre");
            }
            addAds(ads, 1, jsonObject.optJSONArray("pre"), dpm, ddt, failover_du, adType);
            hasAds = true;
            isValidConfig = true;
        }
        if (jsonObject.has("post")) {
            JSONObject failover_du = null;
            if (jsonObject.has("failover_du")) {
                failover_du = jsonObject.optJSONObject("failover_du").optJSONObject("post");
            }
            addAds(ads, 3, jsonObject.optJSONArray("post"), dpm, ddt, failover_du, adType);
            hasAds = true;
            isValidConfig = true;
        }
        if (jsonObject.has("mid")) {
            JSONObject failover_du = null;
            if (jsonObject.has("failover_du")) {
                failover_du = jsonObject.optJSONObject("failover_du").optJSONObject("mid");
            }
            addAds(ads, 2, jsonObject.optJSONArray("mid"), dpm, ddt, failover_du, adType);
            hasAds = true;
            isValidConfig = true;
        }
        // midOverlay and lband never receive failover values.
        if (jsonObject.has("midOverlay")) {
            addAds(ads, 4, jsonObject.optJSONArray("midOverlay"), dpm, ddt, null, adType);
            hasAds = true;
            isValidConfig = true;
        }
        if (jsonObject.has("deferred")) {
            JSONObject failover_du = null;
            if (jsonObject.has("failover_du")) {
                failover_du = jsonObject.optJSONObject("failover_du").optJSONObject("deferred");
            }
            addAds(ads, 5, jsonObject.optJSONArray("deferred"), dpm, ddt, failover_du, adType);
            hasAds = true;
            isValidConfig = true;
        }

        if (jsonObject.has("lband")) {
            addAds(ads, 6, jsonObject.optJSONArray("lband"), dpm, ddt, null, adType);
            hasAds = true;
            isValidConfig = true;
        }

        if (isValidConfig) {
            return ads;
        }

        return null;
    }

    /**
     * Walks every module in the ads object. Inside a module, keys are read in iteration order, and
     * each object value is parsed as a nested group stored as "module.key" until the first ad
     * position key ends that scan. The module itself is then parsed as a group stored under its
     * own name. For {"home":{"sports":{"pre":[..]},"pre":[..]}} this stores both "home.sports" and
     * "home".
     */
    private void parseAdGroups(Config config, JSONObject jsonObject, int adType, int dpm, long ddt) throws JSONException {
        if (jsonObject != null) {
            Iterator<String> keysIterator, keysIt;
            for (keysIterator = jsonObject.keys(); keysIterator.hasNext(); ) {
                String moduleName = keysIterator.next();
                // A module whose value is not a JSON object throws here; parseConfigJson catches
                // the exception and reports code 208.
                JSONObject ads = (JSONObject) jsonObject.get(moduleName);
                for (keysIt = ads.keys(); keysIt.hasNext(); ) {
                    String adPosition = keysIt.next();
                    // nested groups end at the first plain ad position key
                    if (isAdPosition(adPosition))
                        break;
                    JSONObject jsonAds = ads.optJSONObject(adPosition);
                    if (jsonAds == null)
                        continue;
                    Ads ad = parseAds(jsonAds, adPosition, dpm, ddt, adType);
                    if (ad != null) config.defaultAds.put(moduleName + "." + adPosition, ad);
                }
                Ads ad = parseAds((JSONObject) jsonObject.get(moduleName), moduleName, dpm, ddt, adType);
                if (ad != null) config.defaultAds.put(moduleName, ad);
            }
            // A copy of defaultAds is filed under adType, so later changes to defaultAds do not
            // alter this tier. defaultAds is not cleared between calls, so the copy also holds
            // entries left from earlier calls.
            if (config.defaultAds.size() > 0) {
                config.adsByTier.put(adType, new HashMap<>(config.defaultAds));
            }
        }
    }

    /**
     * Merges the JSON into the config already held by StreamLoader, or into a new one, then saves
     * it and reports it through callback. A null or empty string and any parse failure are
     * reported as code 208; only a fully parsed config is passed back as (config, null).
     */
    private void parseConfigJson(String stringJson, Context context, ConfigErrorCallback callback) {
        Config config = StreamLoader.getInstance().getConfig();
        if (config == null) {
            config = new Config();
        }
        // The API key is copied only when the config has none, both here and again after parsing.
        if (TextUtils.isEmpty(config.apiKey) && !TextUtils.isEmpty(apiKey)) {
            config.apiKey = apiKey;
        }
        if (stringJson != null && !stringJson.isEmpty()) {
            try {
                JSONObject json = new JSONObject(stringJson);
                // Stays -1 when there is no settings block; a settings block resets it to its
                // deferredMode, which defaults to 0.
                int dpm = -1;
                long ddt = 0;


                JSONObject settingsJson = json.optJSONObject("settings");
                if (settingsJson != null) {
                    config.analyticsUrl = settingsJson.optString("analyticsUrl", AppUtils.getLogUrl());
                    if (!config.analyticsUrl.isEmpty()) {
                        if (config.analyticsUrl.startsWith("http")) {
                            AppUtils.setLogUrl(config.analyticsUrl);
                        } else {
                            AppUtils.setLogUrl("https:" + config.analyticsUrl);
                        }
                    }

                    if (settingsJson.has("channel")) {
                        config.channel = settingsJson.optString("channel", "");
                    }
                    if (settingsJson.has("fallbackplaylist")) {
                        config.fallbackPlaylist = settingsJson.optString("fallbackplaylist", "");
                    }
                    if (settingsJson.has("platform")) {
                        config.platform = settingsJson.optString("platform", "");
                    }
                    if (settingsJson.has("business")) {
                        config.business = settingsJson.optString("business", "");
                    }
                    if (settingsJson.has("retry")) {
                        // retry, interval and gifInterval keep their existing config values unless
                        // their key is present, whereas adInterval, the timeouts and the display
                        // values below are reset to defaults whenever their key is missing.
                        config.retry = settingsJson.optInt("retry", 30000);
                    }

                    if (settingsJson.has("multistat")) {
                        config.multiStat = settingsJson.optBoolean("multistat", false);
                    }

                    config.adInterval = settingsJson.optInt("adInterval", 5000);

                    if (settingsJson.has("apibase")) {
                        String apibase = settingsJson.optString("apibase", "");
                        if (!TextUtils.isEmpty(apibase)) {
                            if (apibase.startsWith("http")) {
                                AppUtils.setBaseUrl(apibase);
                            } else {
                                AppUtils.setBaseUrl("https:" + apibase);
                            }
                        }

                    }
                    // A missing packageName is checked as "", which matches no allowed name, so
                    // the flag becomes true.
                    config.packageNotAllowed = !isAllowedPackage(settingsJson.optString("packageName", ""));
                    if (settingsJson.has("interval")) {
                        config.interval = settingsJson.optInt("interval", 10000);
                    }

                    if (settingsJson.has("gifInterval")) {
                        config.gifInterval = settingsJson.optInt("gifInterval", AppUtils.readTimeoutMs);
                    }

                    if (settingsJson.has("tsu")) {
                        // Only non-empty strings are kept, and trackingUrls is replaced only when
                        // at least one remains.
                        JSONArray jsonArray = settingsJson.optJSONArray("tsu");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int len = jsonArray.length();
                            ArrayList<String> tempLinks = new ArrayList<>();

                            for (int i = 0; i < len; i++) {
                                String temp = jsonArray.optString(i, "");
                                if (temp.length() == 0) continue;

                                tempLinks.add(temp);
                            }

                            if (!tempLinks.isEmpty()) config.trackingUrls = tempLinks.toArray(new String[0]);
                        }
                    }

                    // gaId only fills an empty source; an existing source is kept.
                    if (settingsJson.has("gaId") && TextUtils.isEmpty(config.getSource())) {
                        config.updateSource(settingsJson.optString("gaId", config.getSource()), (byte) 1);
                    }

                    // These second reads matter only when the earlier has-checks left the field
                    // empty; with no channel key at all, for example, channel stays "".
                    if (TextUtils.isEmpty(config.channel)) {
                        config.channel = settingsJson.optString("channel", "");
                    }

                    if (TextUtils.isEmpty(config.business)) {
                        config.business = settingsJson.optString("business", "");
                    }

                    if (settingsJson.has("feedbackBaseUrl")) {
                        AppUtils.setApiKey(settingsJson.optString("feedbackBaseUrl", ""));
                    }

                    // reco is applied on every parse and defaults to false when absent.
                    StreamLoader.getInstance().getPlayerConfig().setRecoEnabled(settingsJson.optBoolean("reco", false));

                    // These default to the values already in the config, so missing keys leave the
                    // counts unchanged.
                    config.adPlayed = settingsJson.optInt("adPlayed", config.adPlayed);
                    config.videoPlayed = settingsJson.optInt("videoPlayed", config.videoPlayed);

                    if (TextUtils.isEmpty(config.meta)) {
                        config.meta = settingsJson.optString("meta", "");
                    }

                    config.adTimeout = settingsJson.optInt("adtimeout", 6000);
                    config.maxAdReq = settingsJson.optInt("maxadreq", 100);
                    config.setImageBaseUrl(settingsJson.optString("imgBaseUrl", "https://images.example/"));

                    config.deferredPreroll = settingsJson.optInt("deferredPreroll", 0);
                    config.deferredMidroll = settingsJson.optInt("deferredMidroll", 0);
                    config.simuLiveSyncTimeDiff = settingsJson.optInt("simuLiveSyncTimeDiff", 8000);
                    // These become the default deferred settings for every ad group parsed below.
                    dpm = settingsJson.optInt("deferredMode", 0);
                    ddt = settingsJson.optLong("deferredTimeMS", 0);

                    config.midOverlayDisplayTime = settingsJson.optInt("midOverlayDisplayTime", 10000);
                    config.midOverlayInterval = settingsJson.optInt("midOverlayInterval", 20000);

                    config.isMute = settingsJson.optBoolean("isMute", false);
                    config.lband = settingsJson.optInt("lband", 20000);

                    if (settingsJson.has("playbackMode")) {
                        StreamLoader.getInstance().getPlayerConfig().setPlaybackMode(settingsJson.optInt("playbackMode"));
                        // Playback mode 2 turns bubble mode on; any other value turns it off.
                        if (settingsJson.optInt("playbackMode") == 2) {
                            StreamLoader.getInstance().getPlayerConfig().setBubbleMode(true);
                        } else {
                            StreamLoader.getInstance().getPlayerConfig().setBubbleMode(false);
                        }
                    }

                    try {
                        if (settingsJson.has("hintervals")) {
                            JSONArray hintervalsJson = settingsJson.optJSONArray("hintervals");
                            if (hintervalsJson != null && hintervalsJson.length() > 0) {
                                int len = hintervalsJson.length();
                                // The first four entries fill the four steps and missing ones read
                                // as 0, so [200,400] becomes {200,400,0,0}; entries past the
                                // fourth are ignored.
                                int[] steps = new int[4];
                                for (int i = 0; i < len; i++) {
                                    steps[0] = hintervalsJson.optInt(0);
                                    steps[1] = hintervalsJson.optInt(1);
                                    steps[2] = hintervalsJson.optInt(2);
                                    steps[3] = hintervalsJson.optInt(3);
                                }
                                config.setBitrateSteps(steps);
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is only logged, so the rest of the config still loads.
                        e.printStackTrace();
                        Log.d(tag, "Exception in hintervals parsing");
                    }
                }
                // Each media entry must be a JSON object whose url is stored under its key. A url
                // without an http prefix gets "https:" added, and an empty url leaves the key out.
                JSONObject mediaJsonObject = json.optJSONObject("media");
                Iterator<String> keysIterator;
                if (mediaJsonObject != null)
                    for (keysIterator = mediaJsonObject.keys(); keysIterator.hasNext(); ) {
                        String key = keysIterator.next();
                        JSONObject mediaJson = (JSONObject) mediaJsonObject.get(key);
                        String mediaUrl = mediaJson.optString("url", "");
                        if (!mediaUrl.isEmpty() && !mediaUrl.startsWith("http")) {
                            mediaUrl = "https:" + mediaUrl;
                        }
                        if (!mediaUrl.isEmpty()) {
                            config.media.put(key, mediaUrl);
                        }
                    }

                // Ads are parsed twice from the same object, with adType 1 and then 5, so each
                // tier in adsByTier gets its own AdObjects. For keys present in both passes,
                // defaultAds ends up holding the adType 5 groups.
                parseAdGroups(config, json.optJSONObject("ads"), 1, dpm, ddt);
                parseAdGroups(config, json.optJSONObject("ads"), 5, dpm, ddt);

                config.hasAds = hasAds;

                config.loadTime = System.currentTimeMillis();
                parseDurationMs = System.currentTimeMillis() - requestStartTime;

                if (TextUtils.isEmpty(config.apiKey) && !TextUtils.isEmpty(apiKey)) {
                    config.apiKey = apiKey;
                }

                // Saved asynchronously under the API key followed by ".ser".
                AppUtils.saveObjectAsync(context, apiKey + ".ser", config);

                // Success is reported through onConfigError with a config and no exception.
                if (callback != null) callback.onConfigError(config, null);

            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onConfigError(null, new SAException("Config not parsable.", 208));
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onConfigError(null, new SAException("Config not parsable.", 208));
            }

            // Also runs after a failure, in which case it shows the last stored duration.
            Log.d(tag, "Config is loaded in " + parseDurationMs + " ms.");
        } else {
            if (callback != null)
                callback.onConfigError(null, new SAException("Config not parsable.", 208));
        }
    }

    private void parseConfigFrom(String configJson, final Context context, final ConfigErrorCallback callback) {
        parseConfigJson(configJson, context, callback);
    }

    /**
     * The key is stored even when the fetch is skipped. A fetch is skipped when the same key
     * (ignoring case) was requested less than 3600000 ms (one hour) ago. The time is recorded
     * before the request is sent, so a failed request also holds off new fetches of that key for
     * the hour.
     */
    public void loadConfig(String apiKey) {
        this.apiKey = apiKey;
        if (lastApiKey != null && lastApiKey.equalsIgnoreCase(apiKey) && (System.currentTimeMillis() - lastFetchTime) < 3600000)
            return;

        lastFetchTime = System.currentTimeMillis();
        lastApiKey = apiKey;
        fetchConfig(AppUtils.getAppContext(), this::onConfigFetched);
    }
}
