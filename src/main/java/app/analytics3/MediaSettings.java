/*
 * Decides whether video autoplay, image sync and story prefetch are allowed on the current
 * connection by combining the connection state from VolleyCacheManager with user preferences in a
 * PreferenceStore2. Connectivity callbacks set networkName and networkType and then re-derive all
 * three flags; a preference change re-derives only the flag whose key changed, and each override
 * setter re-derives its own flag. The getters retry connectivity detection while their flag is
 * false. syncImagesEnabled is static, so every instance writes the same value.
 */
package app.analytics3;

import android.content.Context;
import android.content.SharedPreferences;

import app.volley.VolleyCacheManager;

import app.prefs.PreferenceStore2;

import news.app.SharedCacheHolder;

import java.util.HashSet;
import java.util.Set;

import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.shared.manager.ManagerApplication;

public class MediaSettings implements VolleyCacheManager.CacheListener,
        android.content.SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String[] networkOptions = new String[]{"WIFI","3G,4G","2G (always)","2G (only this session)"};

    public static String wifiType = "wifi";
    public static String type2g = "2g";
    public static String type3g = "3g";
    public static String type4g = "4g";
    public static String offlineType = "OFFLINE";

    /**
     * Defaults used when the preference sets are absent: images sync on 2g, 3g and wifi, stories
     * prefetch on 3g and wifi; OFFLINE is in neither set.
     */
    public static final Set<String> syncImagesNetworks = new HashSet<>();
    public static final Set<String> prefetchNetworks = new HashSet<>();

    public static boolean syncImagesEnabled;
    public static int defaultAutoPlay = 1;

    private PreferenceStore2 preferences;

    private String networkName;

    static {
        syncImagesNetworks.add(type2g);
        syncImagesNetworks.add(type3g);
        syncImagesNetworks.add(wifiType);
        prefetchNetworks.add(type3g);
        prefetchNetworks.add(wifiType);
    }

    private boolean syncOverride, prefetchOverride;
    private boolean videoAutoPlayEnabled;
    private boolean prefetchStories;
    private boolean userOverride;
    private int networkType;

    public void setUserOverride(boolean userOverride){
        this.userOverride = userOverride;
    }

    public static MediaSettings from(Context context) {
        return ((ManagerApplication) ComponentHolder.fromContext(context)).getAnalytics();
    }

    /**
     * Network state is derived before preferences exist. onConnectivityChanged skips loadPreferences
     * while preferences is null, so the load happens once at the end.
     */
    public MediaSettings(Context context) {
        onConnectivityChanged(VolleyCacheManager.getInstance().isEnabled());
        VolleyCacheManager.getInstance().addListener(this);
        preferences = SharedCacheHolder.createTracker(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
        loadPreferences();
    }

    private void loadPreferences() {
        loadVideoAutoPlay();
        loadSyncImages();
        loadPrefetchStories();
    }

    /**
     * Preference value 2 enables autoplay on any connection; 1 (the default) enables it only when
     * networkType is 4, a value onConnectivityChanged keeps only through its default branch; any
     * other value disables it.
     */
    private void loadVideoAutoPlay() {
        int autoPlayType = preferences.getInt("videoAutoPlay",defaultAutoPlay);
        videoAutoPlayEnabled = autoPlayType == 2 || (autoPlayType == 1 && 4 == networkType);
    }

    /**
     * prefetchOverride turns prefetch on whatever the network; otherwise networkName must be in
     * the stored set, e.g. with the defaults "3g" gives true and "2g" false.
     */
    private void loadPrefetchStories() {
        Set<String> prefetchTypes = preferences.getStringSet("prefetchStories", prefetchNetworks);
        prefetchStories = prefetchOverride || prefetchTypes.contains(networkName);
    }

    /**
     * The sync override counts only when networkType is 3, the raw type reported as 2g; otherwise
     * the stored set decides alone.
     */
    private void loadSyncImages() {
        Set<String> syncTypes = preferences.getStringSet("syncImages", syncImagesNetworks);
        syncImagesEnabled = (syncOverride && 3 == networkType) || syncTypes.contains(networkName);
    }

    /**
     * A false flag triggers one re-detection, which can reload the flag before it is read;
     * userOverride vetoes autoplay even when the flag is true.
     */
    public boolean isVideoAutoPlayAllowed() {
        if (!videoAutoPlayEnabled)
            refreshNetworkState();
        return (!userOverride) && videoAutoPlayEnabled;
    }

    public boolean isSyncImagesEnabled() {
        if (!syncImagesEnabled)
            refreshNetworkState();
        return syncImagesEnabled;
    }

    public boolean isPrefetchStories() {
        if (!prefetchStories)
            refreshNetworkState();
        return prefetchStories;
    }

    /**
     * Re-detects only when VolleyCacheManager reports online and networkName is null or "UNKNOWN";
     * a known name such as "wifi" is left as it is.
     */
    private void refreshNetworkState() {
        if (VolleyCacheManager.getInstance().isEnabled() &&
                (networkName == null || "UNKNOWN".equals(networkName)))
            onConnectivityChanged(VolleyCacheManager.getInstance().isEnabled());
    }

    @Override
    public void onConnectivityChanged(boolean isNetworkOnline) {
        // networkType keeps the raw value from getSize except that 1 and 2 are normalised to 2 and
        // offline forces 0; the autoplay and sync checks compare against these numbers.
        networkType = VolleyCacheManager.getInstance().getSize();
        if (isNetworkOnline) {
            // types 1 and 2 are reported as 3G, type 3 as 2G, anything else as wifi
            switch (networkType) {
                case 1:
                case 2:
                    networkName = type3g;
                    networkType = 2;
                    break;
                case 3:
                    networkName = type2g;
                    break;
                default:
                    networkName = wifiType;
                    break;
            }
        } else {
            networkName = offlineType;
            networkType = 0;
        }
        // Null only during construction, before preferences is assigned, so the constructor's own
        // loadPreferences does the first load.
        if (preferences != null)
            loadPreferences();
    }

    public boolean isSyncOverride() {
        return syncOverride;
    }

    public boolean isPrefetchOverride() {
        return prefetchOverride;
    }

    /**
     * Only the override flags are reset; the derived sync and prefetch results keep their values
     * until the next reload.
     */
    public void clearOverrides() {
        syncOverride = false;
        prefetchOverride = false;
    }

    /**
     * Writes the static default shared by every instance; it is used at the next autoplay reload,
     * not at once.
     */
    public void setDefaultAutoPlay(int defaultAutoPlay) {
        this.defaultAutoPlay = defaultAutoPlay;
    }

    public void setSyncOverride(boolean syncOverride) {
        this.syncOverride = syncOverride;
        loadSyncImages();
    }

    public void setPrefetchOverride(boolean prefetchOverride) {
        this.prefetchOverride = prefetchOverride;
        loadPrefetchStories();
    }

    /**
     * Each key reloads only its own flag; other keys are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("syncImages".equals(key)) {
            loadSyncImages();
        } else if ("prefetchStories".equals(key)) {
            loadPrefetchStories();
        } else if ("videoAutoPlay".equals(key)) {
            loadVideoAutoPlay();
        }
    }
}
