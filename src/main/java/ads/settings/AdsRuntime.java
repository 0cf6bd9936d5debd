/*
 * Holds the ad SDK's process-wide state in static fields and runs its startup. The first context
 * passed to initContext is kept, and SettingsStore and several helpers here read it. initSettings
 * starts a worker thread that clears the ads preference file, looks up the advertising id, fills
 * request settings (network type, operator, density bucket, user agent), resets the online storage
 * folder, writes .nomedia markers, builds the NetworkEngine and enables cookies, while
 * initAdsEngine loads defaults on the calling thread. Adapters sit in a concurrent map, and string
 * ids pass through a concurrent queue filled by enqueue and drained by pollPendingItem.
 */
package ads.settings;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.Colombia;

import config.DefaultConfig;
import network.NetworkEngine;
import connectivity.ConnectionUtils;
import app.net.CookieSync;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AdsRuntime {

    /**
     * Adapters by key, in a concurrent map so several threads can use it without locks.
     * getAdapters hands out this same map, so callers change it directly.
     */
    public static final Map<String, com.ixvevel.colombia.android.adapters.AdNetworkAdapter> adapterCache = new ConcurrentHashMap<>();
    /**
     * A FIFO queue: enqueue appends at the tail and pollPendingItem takes from the head.
     */
    public static final ConcurrentLinkedQueue<String> pendingQueue = new ConcurrentLinkedQueue<>();
    /**
     * Set once by initContext. getEngine, isDebuggable and the initSettings worker dereference it,
     * so it must be set before they run.
     */
    public static Context context = null;
    /**
     * Built lazily by getEngine, or replaced by the initSettings worker.
     */
    public static NetworkEngine engine = null;
    public static boolean online = false;
    public static boolean sdkEnabled = false;

    public static Context getContext() {
        return context;
    }

    public static void fetchAdvertisingId(final Context contextWeakReference) {
        try {
            // The lookup blocks, so initSettings runs it on its worker thread. Any failure,
            // including a missing Play services install, falls through to the catch.
            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextWeakReference);

            // The lite flag is 1 when the user has limited ad tracking, otherwise 0.
            SettingsStore.saveAaid(adInfo.getId(), adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
        } catch (final Throwable e) {
            // A null id makes saveAaid skip the write but still push the previously stored id and
            // lite flag into AdSettings.
            SettingsStore.saveAaid(null, 0);
            Log.internal("Col:aos:7.3.0", "unable to set aaid: ", e);
        }
    }

    public static void setOnline(final boolean online) {
        AdsRuntime.online = online;
    }

    public static void setSdkEnabled(final boolean sdkEnabled) {
        AdsRuntime.sdkEnabled = sdkEnabled;
    }

    public static void enqueue(final String id) {
        // No de-duplication: an id enqueued twice is polled twice.
        pendingQueue.add(id);
    }

    /**
     * Children go first because File.delete fails on a non-empty directory, and subdirectories
     * recurse before the parent is removed. Any exception ends the walk and is only logged, so
     * part of the tree can remain.
     */
    public static void deleteRecursively(final File context) {
        try {
            if (context.exists()) {
                if (context.isDirectory()) {
                    final File[] files = context.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            deleteRecursively(files[i]);
                        } else {
                            files[i].delete();
                        }
                    }
                }
                context.delete();
            }
        } catch (final Exception e) {
            Log.internal("Col:aos:7.3.0", "Cannot delete online directory", e);
        }
    }

    /**
     * Stores the context only if none has been set yet.
     */
    public static void initContext(final Context context) {
        // Only a call that finds the field still null stores its argument, so the first non-null
        // context wins and later ones are ignored.
        if (AdsRuntime.context == null) {
            AdsRuntime.context = context;
        }
    }

    public static boolean hasContext() {
        return context != null;
    }

    /**
     * WebSettings.getDefaultUserAgent exists only from API 17.
     */
    @TargetApi(17)
    public static class UserAgentProvider {

        public static String buildUserAgent(final Context contextWeakReference) {
            // The suffix is appended directly, with no separator.
            String webViewUA = WebSettings.getDefaultUserAgent(contextWeakReference) + "Col:aos:7.3.0";
            return webViewUA;
        }
    }

    public static void setUserAgent(final String ua) {
        // The shared AdSettings instance always takes the caller's string. The per-request value
        // is set separately below and uses the WebView agent.
        com.ixvevel.colombia.android.internal.AdSettings.getInstance().setUserAgent(ua);
        try {
            // A per-request agent that is already set is kept. Any exception while building the
            // WebView agent is logged and leaves it unset.
            if (com.ixvevel.colombia.android.internal.AdSettings.RequestSettings.getUserAgent() == null) {
                com.ixvevel.colombia.android.internal.AdSettings.RequestSettings.setUserAgent(UserAgentProvider.buildUserAgent(context));
            }
        } catch (final Exception e) {
            Log.internal("Col:aos:7.3.0", "Cannot get user agent", e);
        }
    }

    /**
     * @return true if application has read-phone-state permission
     */
    public static boolean hasPhoneStatePermission() {
        // Starts as true, so if the check throws, for example while the context is still null, the
        // permission is reported as granted.
        boolean result = true;
        try {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        } catch (final Exception e) {
        }

        return result;
    }

    public static void createNoMediaFiles() {

        // Both markers live under the SDK storage directory. A .nomedia file tells the Android
        // media scanner to skip its folder.
        final File offlinenomedia = new File(Colombia.getStorageDirectory() + "/.offline",
                ".nomedia");

        final File onlinenomedia = new File(Colombia.getStorageDirectory() + "/.online",
                ".nomedia");


        // mkdir creates only the last path level, so this relies on the storage directory already
        // existing. IO failures are only printed.
        if (!onlinenomedia.getParentFile().exists()) {
            onlinenomedia.getParentFile().mkdir();
        }
        if (!onlinenomedia.exists()) {
            try {
                onlinenomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!offlinenomedia.getParentFile().exists()) {
            offlinenomedia.getParentFile().mkdir();

        }
        if (!offlinenomedia.exists()) {
            try {
                offlinenomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static NetworkEngine getEngine() {
        // The lazy creation has no lock. The initSettings worker also assigns this field, so an
        // engine returned here can later be replaced.
        if (engine == null) {
            engine = new NetworkEngine(context);
        }
        return engine;
    }

    /**
     * @return density bucket of the current device
     */
    public static String getDensityBucket() {
        // The thresholds run from highest to lowest and the first match wins. Example: a density
        // of 2.625 fails the 3.0 test and passes 2.0, giving xhdpi. A density of 0.75 gives ldpi.
        final float res = Resources.getSystem().getDisplayMetrics().density;
        if (res >= 4.0) {
            return "xxxhdpi";
        } else if (res >= 3.0) {
            return "xxhdpi";
        } else if (res >= 2.0) {
            return "xhdpi";
        } else if (res >= 1.5) {
            return "hdpi";
        } else if (res >= 1) {
            return "mdpi";
        } else {
            return "ldpi";
        }
    }

    public static String pollPendingItem() {
        final String item = pendingQueue.poll();
        // An empty queue gives an empty string rather than null.
        return item != null ? item : "";
    }

    public static Map<String, com.ixvevel.colombia.android.adapters.AdNetworkAdapter> getAdapters() {
        return adapterCache;
    }

    /**
     * initilize settings
     */
    public static void initSettings() {

        final Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Throwable stops the remaining steps and is logged with its message only.
                try {
                    // Clears the ads preference file. getEditor returns null when no context is
                    // set, so nothing is cleared then.
                    SettingsStore.clearPrefs("ColombiaAdsPref");
                    fetchAdvertisingId(AdsRuntime.getContext());
                    com.ixvevel.colombia.android.internal.AdSettings.getInstance().setNetworkType(ConnectionUtils.getNetworkType(context));

                    final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    com.ixvevel.colombia.android.internal.AdSettings.RequestSettings.setOperator(tm.getNetworkOperatorName());
                    com.ixvevel.colombia.android.internal.AdSettings.RequestSettings.setDensityBucket(getDensityBucket());
                    // http.agent is the JVM default agent. setUserAgent may also fill the
                    // per-request agent from WebView if it is still null.
                    setUserAgent(System.getProperty("http.agent") + "Col:aos:7.3.0");
                    // The online folder is emptied on each start, and createNoMediaFiles recreates
                    // it with its marker on the next line.
                    deleteRecursively(new File(Colombia.getStorageDirectory() + "/.online"));
                    createNoMediaFiles();
                    // Replaces any engine that getEngine has already built.
                    engine = new NetworkEngine(context);
                    CookieSyncManager.createInstance(context);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    CookieSync.syncCookies();
                } catch (Throwable e) {
                    android.util.Log.i("Col:aos:7.3.0", "Error in initSettings : " + e.getMessage());
                }
            }
        });
        th.start();
        // Runs on the calling thread right after start, so it is not ordered against the worker's
        // steps.
        initAdsEngine();
    }

    public static void initAdsEngine() {
        // Loading must come first, because the two default sets read next are filled by it.
        DefaultConfig.load();
        com.ixvevel.colombia.android.internal.AdSettings.getInstance().setSdkDefaults(DefaultConfig.sdkDefaults);
        com.ixvevel.colombia.android.internal.AdSettings.RequestSettings.setRequestDefaults(DefaultConfig.requestDefaults);
    }

    public static boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags. A non-zero mask means the app is
        // debuggable.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
