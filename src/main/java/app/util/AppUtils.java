/*
 * Collects static helpers for display size, audio volume, network state, on-disk object caching,
 * checksums, session and device identifiers, and service URLs. The values they share are kept in
 * static fields rather than instances. Most helpers that need a context call getAppContext, which
 * returns the context given to setAppContext or else finds the running application by reflection
 * and keeps it. startPeriodicTask keeps networkSpeed refreshed in the background until
 * stopPeriodicTask is called, while getSessionHash, getPackageName and getVersionName compute
 * their value on first use and then return the stored one. Cache files are written on the
 * scheduler by saveObjectAsync and read back, subject to an expiry, by readCacheFile.
 */
package app.util;

import app.player.PlayerEventListener;
import app.player.ResourceIds;

import app.imageutil.Md5Hasher;

import tasks.TaskScheduler;

import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.StreamLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.logging.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.Checksum;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Util helper methods
 */
public class AppUtils {


    private static String sessionId = "";
    private static double diagonalInches;
    private static String deviceName = "";
    private static String platform = "";
    private static int connectionType;
    private static String advertisingId = "";
    /**
     * Fifteen minutes, returned by getNetworkTimeoutMs.
     */
    public static int networkTimeoutMs = 900000;
    public static int readTimeoutMs = 5000;
    private static String brand = "";
    private static String locale = "";
    /**
     * Must end with a slash, because the URL formats put "api/..." directly after it. setBaseUrl
     * ignores empty values, so this default stays until a non-empty one is given.
     */
    private static String baseUrl = "https://video-service.example/";
    public static String logUrl = "https://video-service.example/log/";
    public static String trackUrl = "https://video-service.example/log/track";
    /**
     * API urls
     */
    public static String mediaInfoUrlFormat = "%sapi/mediainfo/%s/%s/%s/%s.json";
    /**
     * Takes the base URL and then four path parts, e.g. format(feedUrlFormat, baseUrl, "a", "b",
     * "c", "d") gives ".../api/feed/stream/a/b/c/d.json". getMediaInfoUrlFormat returns this
     * format instead of the media-info one while testMode is set.
     */
    private static String feedUrlFormat = "%sapi/feed/stream/%s/%s/%s/%s.json";
    private static String apiKey = "";
    public static String campaign = "";
    public static boolean testMode;
    /**
     * Stored result of getSessionHash; null or empty means the next call computes a new hash.
     */
    private static String sessionHash;
    private static String sessionToken = "";
    /**
     * Last downstream bandwidth estimate in kbps, written by the periodic task; it is 0 when the
     * estimate fails.
     */
    public static long networkSpeed;
    /**
     * Non-null while a refresh task is scheduled; startPeriodicTask checks it so that only one
     * task is scheduled at a time.
     */
    private static ScheduledFuture<?> periodicTask;
    private static String versionName = "";
    private static String userId = "";
    private static String packageName = "";
    /**
     * Last result of isSlowNetwork called with a context, returned when it is called with null.
     */
    private static boolean slowNetwork;
    /**
     * Filled by loadChunks with 100 strings of 32 characters each; empty until first loaded.
     */
    private static ArrayList<String> chunks = new ArrayList<>();
    /**
     * Set by setAppContext or by the reflection fallback in getAppContext; may stay null.
     */
    private static Context appContext = null;
    /**
     * Get the screen height.
     *
     */
    public static int getScreenHeight() {
        // Uses the system resources' metrics rather than an app context, so it works before any
        // context is set.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void startPeriodicTask() {
        if (periodicTask == null) {
            // Runs updateNetworkSpeed right away and then repeatedly with a period of 20000 in the
            // scheduler's units. Calls made while a task is held do nothing.
            periodicTask = TaskScheduler.INSTANCE.scheduleRepeating(AppUtils::updateNetworkSpeed, 0, 20000);
        }
    }

    public static void stopPeriodicTask() {
        Future task = periodicTask;
        // Cancelling with true interrupts a refresh that is running. The field is cleared either
        // way so that startPeriodicTask can schedule again.
        if (task != null && !task.isCancelled()) {
            periodicTask.cancel(true);
        }
        periodicTask = null;
    }

    /**
     * Gets the diagonal screen size
     *
     * @return the diagonal screen size in inches, rounded to one decimal
     */
    public static double getScreenSizeInches() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display;
        WindowManager manager = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // From Android R the real metrics, including areas used by system decorations, are read;
        // older versions read the metrics of the usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            display = manager.getDefaultDisplay();
            display.getRealMetrics(metrics);
        } else {

            display = manager.getDefaultDisplay();
            display.getMetrics(metrics);
        }

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Pixels divided by dots per inch gives the inches along each side, e.g. 1080 x 2340 at
        // 420 dpi gives 2.571 and 5.571.
        double wi = (double) width / metrics.xdpi;
        double hi = (double) height / metrics.ydpi;
        // Tracing the example: sqrt(6.612 + 31.041) = 6.136, times 10 is 61.36, which rounds to
        // 61, so the result is 6.1.
        double screenInches = Math.round(Math.sqrt(Math.pow((wi), 2) + Math.pow((hi), 2)) * 10) / 10.00d;

        return screenInches;
    }

    public static void setVolumePercent(AudioManager audioManager, int volumePercentOfMax) {
        if (audioManager != null) {
            // A negative percentage leaves the volume unchanged.
            if (volumePercentOfMax >= 0) {
                // Locks on the class so that concurrent callers do not interleave reading the
                // maximum and setting the volume.
                synchronized (AppUtils.class) {
                    double percent = volumePercentOfMax / 100.0;

                    try {
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Truncates toward zero, so 50 percent of a maximum of 15 is 7.5, which
                        // sets 7. Flags of 0 ask for no UI or sound with the change.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (percent * maxVolume), 0);
                    } catch (NullPointerException e) {
                        // ignore
                    }
                }
            }
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Gets the volume scaled to the maximum possible
     *
     * @return percentage of volume scaled to the maximum possible
     */
    public static int getVolume(AudioManager audioManager) {
        // Timed and logged through timeCall; the Integer from getVolumePercent is unboxed to int.
        return (int) timeCall("getVolume", () -> getVolumePercent(audioManager));
    }

    public static void saveObjectAsync(Context context, final String fileName, final Serializable object) {
        // Returns at once and the file is written later on the scheduler, so a readCacheFile call
        // right after may still see the old file or none.
        TaskScheduler.INSTANCE.execute(() -> writeCacheFile(context, fileName, object));
    }

    public static String buildErrorParams(String errorCode, String errorDescription) {
        // Starts with a comma so it can be appended to an existing parameter list, e.g. ("404",
        // "Not found") gives ",errorCode=404,errorMsg=Not found". The values are not escaped.
        return ",errorCode=" + errorCode + ",errorMsg=" + errorDescription;
    }

    /** Runs the task on the main thread, after what is queued there now. */
    public static void runLater(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static long measureRunTime(Runnable run) {
        // Measures wall-clock milliseconds around a synchronous run; if run throws, the exception
        // propagates and no time is returned.
        long startTime = AppUtils.currentTimeMillis();
        run.run();
        return AppUtils.currentTimeMillis() - startTime;
    }

    /**
     * Runs the callable and logs how long it took.
     */
    public static <T> T timeCall(String name, Callable<T> callable) {
        long startTime = System.currentTimeMillis();
        T result;
        try {
            result = callable.call();
        } catch (Exception e) {
            // Checked exceptions from the callable are wrapped so callers need not declare them;
            // in that case the elapsed time is not logged.
            throw new RuntimeException(e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Logged as the thread name, "--", the call name, "=" and the milliseconds, e.g.
        // "main--getVolume=3".
        Logger.log("hut", Thread.currentThread().getName() + "--" + name + "=" + elapsed);
        return result;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getAdvertisingId() {
        return advertisingId == null ? "" : advertisingId;
    }

    public static String getAppName(Context context) {

        if (context == null) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // Looks up the app's own package; if it is not found, the label falls back to an empty
            // string.
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "");
    }

    public static String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public static String getLocale() {
        // Lower-cased with the device's default locale rules at call time.
        return locale == null ? "" : locale.toLowerCase(Locale.getDefault());
    }

    public static String getPlatform() {
        return platform == null ? "" : platform;
    }

    public static String stripHtml(String html) {
        if (html == null) html = "";
        try {
            // Only strings containing a semicolon, as HTML entities such as "&amp;" do, are
            // parsed. Other strings are returned as given, and a parse failure also returns the
            // input.
            if (html.contains(";")) {
                html = Html.fromHtml(html).toString();
            }
        } catch (Exception ignore) {
        }
        return html;
    }

    public static String getBrand() {
        return brand == null ? "" : brand;
    }

    public static String getTrackUrl() {
        return trackUrl;
    }

    public static String getStringResource(final int resId) {
        Context ctx = AppUtils.getAppContext();
        // Depends on getAppContext finding a context; an unknown resource id throws
        // Resources.NotFoundException.
        return ctx.getResources().getString(resId);
    }

    public static Activity getActivityFromContext(Context context) {
        // Walks down through the base contexts of ContextWrappers until an Activity is found. A
        // context that is neither a wrapper nor an Activity ends the search with null.
        if (context == null) return null;
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());

        return null;
    }

    public static Activity getCurrentActivity() {
        try {
            // Reads the private activity records of ActivityThread by reflection. Any missing
            // class, method or field, or a refused access, lands in the catch and gives null.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null)
                return null;

            // Returns the activity of the first record not marked paused, in the map's iteration
            // order, so with several resumed activities the choice follows that order.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        // Looks for the running application only when nothing is stored: first through
        // ActivityThread.currentApplication, then AppGlobals.getInitialApplication. The first
        // non-null result is stored, and null is returned if both fail.
        if (appContext == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null, (Object[]) null);
                if (application != null) {
                    appContext = application;
                    return application;
                }
            } catch (Exception ignore) {
            }
            try {
                Application application = (Application) Class.forName("android.app.AppGlobals")
                        .getMethod("getInitialApplication").invoke(null, (Object[]) null);
                if (application != null) {
                    appContext = application;
                    return application;
                }
            } catch (Exception ignore) {
            }
        }
        return appContext;
    }

    public static String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    public static String getMediaInfoUrlFormat() {
        // Test mode switches to the feed format; both formats take the same five arguments.
        return !testMode ? mediaInfoUrlFormat : feedUrlFormat;
    }

    public static String hashString(String text) {
        // Decimal text of the CRC, e.g. "0" for null or empty input.
        return String.valueOf(checksum(text));
    }

    public static String getBitness() {
        String bits = "32";
        try {
            // Any listed 64-bit ABI gives "64". The error is caught for platforms where the field
            // does not exist, which keep "32".
            if (Build.SUPPORTED_64_BIT_ABIS.length > 0) bits = "64";
        } catch (NoSuchFieldError e) {
        }

        return bits;
    }

    /**
     * Receives a string posted to the main thread by postResult.
     */
    public interface StringCallback {
        void deliver(String value);
    }

    public static long checksum(String text) {
        long chk = 0;
        // Null and empty text skip hashing and return 0. The bytes come from the platform default
        // charset, so the same text can hash differently under another default.
        if (!TextUtils.isEmpty(text)) {
            Checksum cs = new Crc32Checksum();
            byte[] bytes = text.getBytes();
            cs.update(bytes, 0, bytes.length);
            chk = cs.getValue();
        }
        return chk;
    }

    public static long checksumWithSeed(String text, int seed) {
        long chk = 0;
        if (!TextUtils.isEmpty(text)) {
            // The seed is used as the key the lookup table is built from, not as a starting CRC
            // value, so each seed gives a different checksum function.
            Checksum cs = new Crc32Checksum(seed);
            byte[] bytes = text.getBytes();
            cs.update(bytes, 0, bytes.length);
            chk = cs.getValue();
        }
        return chk;
    }

    public static String urlEncode(String raw) {
        // Form encoding turns spaces into "+"; null or empty input gives "".
        if (TextUtils.isEmpty(raw)) return "";
        try {
            return URLEncoder.encode(raw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String randomString(int len) {
        // Draws len random bytes and reads them as a non-negative number printed in base 8.
        // Leading zero digits are dropped, so 8 bytes give at most 22 characters and sometimes
        // fewer.
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[len];
        random.nextBytes(bytes);
        BigInteger bot = null;
        bot = new BigInteger(1, bytes);
        return bot.toString(8);
    }

    public static void setBaseUrl(String base) {
        // Null or empty input keeps the current base URL.
        if (TextUtils.isEmpty(base)) return;
        baseUrl = base;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getLogUrl() {
        return logUrl;
    }

    public static void setLogUrl(String logUrl) {
        // Null or empty input keeps the current log URL.
        if (logUrl != null && !logUrl.isEmpty()) {
            AppUtils.logUrl = logUrl;
        }
    }

    public static void setApiKey(String apiKey) {
        AppUtils.apiKey = apiKey;
    }

    public static int dpToPx(float dp) {
        Resources r = AppUtils.getAppContext().getResources();
        // Scales by densityDpi over the 160 dpi baseline and truncates, so 10 dp at 420 dpi is
        // 26.25, giving 26.
        int px = (int) (dp * ((float) r.getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    public static float dpToPxWithResources(Resources resources, float value) {
        final float scale = resources.getDisplayMetrics().density;
        // Adds 0.5 so that a caller who casts the float to int gets rounding instead of
        // truncation, e.g. 10 dp at density 2.625 gives 26.75, which casts to 26.
        return value * scale + 0.5f;
    }

    public static int pxToDp(Resources resources, float value) {
        final float scale = resources.getDisplayMetrics().density;
        // Truncates toward zero, so 100 px at density 2.625 gives 38.1, returned as 38.
        return (int) (value / scale);
    }

    private static void writeCacheFile(Context context, String fileName, Serializable value) {
        if (context == null) return;
        FileOutputStream fis = null;
        GZIPOutputStream gz = null;
        ObjectOutputStream out = null;

        try {
            // Any existing file is removed and a new one created, so a failed write leaves no old
            // copy behind.
            File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
            if (file.exists()) file.delete();

            if (!file.exists()) {
                file.createNewFile();
            }
            // readCacheFile compares the modification time against its expiry.
            file.setLastModified(System.currentTimeMillis());
            fis = new FileOutputStream(file.getAbsolutePath());
            gz = new GZIPOutputStream(fis);
            // The object is Java-serialized and then gzip-compressed on its way to the file.
            out = new ObjectOutputStream(gz);

            out.writeObject(value);

            gz.close();
            out.close();
            fis.close();
        } catch (Exception ignore) {
        } finally {
            // Closing again after a successful close has no effect. After a failure, these calls
            // release whichever streams were opened, in reverse order of opening.
            closeQuietly(out);
            closeQuietly(gz);
            closeQuietly(fis);
        }
    }

    private static void closeQuietly(Closeable c) {
        // Null is skipped and close errors are dropped, so one failing stream does not stop the
        // others from closing.
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignore) {
        }
    }

    public static Serializable readCacheFile(Context context, String fileName, long cacheExpiryMs) {
        if (context == null) return null;

        FileInputStream fis = null;
        GZIPInputStream gz = null;
        ObjectInputStream out = null;
        Context appContext = context.getApplicationContext();
        File file = null;

        // A zero or negative expiry means the default of 24 hours (86,400,000 ms).
        if (cacheExpiryMs <= 0) {
            cacheExpiryMs = 24 * 3600000L;
        }

        try {
            file = new File(appContext.getFilesDir().getAbsolutePath() + File.separator + fileName);
            if (!file.exists()) {
                return null;
            }
            // The age comes from the file's modification time; a file older than the expiry is
            // deleted and null is returned.
            long diff = System.currentTimeMillis() - file.lastModified();

            if (diff > cacheExpiryMs) {
                file.delete();
                return null;
            }

            fis = new FileInputStream(file.getAbsolutePath());
            gz = new GZIPInputStream(fis);
            out = new ObjectInputStream(gz);

            // The object is returned only if it is non-null; a stored null falls through to the
            // null result.
            Object in = out.readObject();
            out.close();
            fis.close();
            if (in != null) {
                return (Serializable) in;
            }
        } catch (Exception e) {

            // Any read failure, such as a corrupt file or a class that no longer matches, deletes
            // the file so the next read does not fail again.
            try {
                if (file != null && file.exists()) {
                    file.delete();
                }
            } catch (Exception ignore) {
            }
        } finally {
            closeQuietly(out);
            closeQuietly(gz);
            closeQuietly(fis);
        }

        return null;
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        int result = 0; // 0: none or unknown; 1: wifi; 2 to 4: mobile, from slower to faster

        try {
            // Any failure, including a null context, is caught and leaves 0.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // Disconnected networks and types other than wifi and mobile stay 0, as do mobile
            // subtypes not listed below. For example, EDGE gives 2, UMTS 3 and LTE 4.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = 1;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (activeNetwork.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            result = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            result = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case 18:
                        case 19:
                            result = 4;
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return result;
    }

    public static boolean isEmulator() {
        String product = Build.PRODUCT;
        String model = Build.MODEL;

        // Judged only from the product name: exactly "sdk", or containing "_sdk" or "sdk_".
        return product != null && (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_"));
    }

    public static boolean isNetworkAvailable() {
        boolean available = true;
        // Reads the stored context directly; when it is null, isNetworkConnected falls back to
        // getAppContext.
        Context context = appContext;
        if (!isNetworkConnected(context)) {
            available = false;
        }
        return available;
    }

    public static String getMessage(PlayerEventListener provider, int resId) {

        String msg = "";
        if (provider != null) {
            // The listener's text takes priority; a null or empty answer falls back to the string
            // resource with the same id.
            msg = provider.getMsgForID(resId);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getStringResource(resId);
        }

        return msg;
    }

    public static long getNetworkSpeed(Context context) {
        // Timed and logged through timeCall; the kbps value goes from Integer to int to long.
        return (int) timeCall("getNetworkSpeed", () -> getDownstreamKbps(context));
    }

    private static void updateNetworkSpeed() {
        // Run by the periodic task; stores the estimate in the public field that other code reads.
        networkSpeed = getNetworkSpeed(getAppContext());
    }

    public static void loadChunks() {
        // Cleared first so a reload replaces the list rather than appending to it. An empty or
        // unreadable resource leaves the list empty.
        chunks.clear();
        Context context = getAppContext();
        String result = ResourceReader.readRawResource(context, ResourceIds.CHUNK_DATA);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        int last = 0;
        // Cuts the text into 100 consecutive pieces of 32 characters: [0,32), [32,64) and so on up
        // to [3168,3200). Text shorter than 3200 characters throws, and anything after that is
        // ignored.
        for (int i = 1; i < 101; i++) {
            String one = result.substring(last, i * 32);
            chunks.add(one);
            last += 32;
        }
    }

    private static Integer getVolumePercent(AudioManager audioManager) throws Exception {
        if (audioManager == null) {
            // Without an AudioManager, or after a null pointer from one, the volume stored in the
            // player configuration is returned.
            return StreamLoader.getInstance().getPlayerConfig().getVolume();
        }

        try {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Percent of the maximum, truncated, so 7 of 15 gives 46.67, returned as 46.
            int scaleVolume = (int) (currentVolume * 100.0 / (float) maxVolume);

            return scaleVolume;
        } catch (NullPointerException e) {
            //ignore
        }
        return StreamLoader.getInstance().getPlayerConfig().getVolume();
    }

    private static Integer getDownstreamKbps(Context context) throws Exception {
        int speed = 0;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any failure, including no active network or a platform without these methods, gives
            // 0.
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            int downSpeed = nc.getLinkDownstreamBandwidthKbps();
            speed = downSpeed;
        } catch (Exception | NoSuchMethodError e) {
            speed = 0;
        }
        return speed;

    }

    // Always grants access; network checks rely on it.
    private static boolean checkNetworkPermission(Context context) {
        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = true;
        // With no context available at all, the network is assumed connected.
        if (context == null) {
            context = getAppContext();
            if (context == null) {
                return true;
            }
        }
        if (!checkNetworkPermission(context)) {
            connected = false;
        } else {

            try {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // Connected means an active network exists and has capabilities; a null pointer
                // during the check leaves the assumed true.
                connected = !(cm.getActiveNetwork() == null || cm.getNetworkCapabilities(cm.getActiveNetwork()) == null);
            } catch (NullPointerException e) {
                // ignore
            }
        }
        return connected;
    }

    public static int getConnectionType(Context context) {
        if (!checkNetworkPermission(context)) return -1;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // Returns the ConnectivityManager type constant of the active connected network,
                // such as TYPE_WIFI; -1 means none or unknown.
                return activeNetwork.getType();
            }
        } catch (NullPointerException e) {
            // ignore
        }
        return -1;
    }

    public static int getConnectionTypeCode() {
        return connectionType;
    }

    public static int getNetworkTimeoutMs() {
        return networkTimeoutMs;
    }

    public static boolean isPresentationDisplayConnected() {
        Context context = getAppContext();
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return manager != null && manager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0;
    }

    public static String getChunk(int index) {
        if (chunks.isEmpty()) {
            loadChunks();
        }
        // Loads on first use. The index must lie in 0 to 99, and an empty list, as after an
        // unreadable resource, throws for any index.
        return chunks.get(index);
    }

    public static boolean isSlowNetwork(Context context) {
        if (context == null) {
            // A null context returns the last stored result without checking the network.
            return slowNetwork;
        }
        int type = getConnectionType(context);
        // Only types 0 and 4 go on; any other type, including -1, returns false without updating
        // the stored result.
        if (type != 0 && type != 4) {
            return false;
        }

        int netType = getNetworkType(context);
        boolean slow = false;

        // A netType of 1 or 2 counts as slow, e.g. GPRS gives 2 and true, while HSPA gives 3 and
        // false.
        if (netType > 0 && netType < 3) {
            slow = true;
        }
        slowNetwork = slow;
        return slow;
    }

    public static boolean isPremiumOnly() {
        // The exempt flag overrides the plan flag in this check and the next two.
        return StreamLoader.getInstance().getPolicyConfig().isPremium()
                && !StreamLoader.getInstance().getPolicyConfig().isExempt();
    }

    public static boolean isBasicPlan() {
        return StreamLoader.getInstance().getPolicyConfig().isBasic()
                && !StreamLoader.getInstance().getPolicyConfig().isExempt();
    }

    public static boolean isAnyPlanActive() {
        return (StreamLoader.getInstance().getPolicyConfig().isBasic()
                || StreamLoader.getInstance().getPolicyConfig().isPremium())
                && !StreamLoader.getInstance().getPolicyConfig().isExempt();
    }

    public static String getSessionHash(String sessionToken, boolean isNewSession) {
        // A null token is treated as empty. The parameter hides the sessionToken field, so the
        // stored token is not used here.
        if (sessionToken == null) {
            sessionToken = "";
        }
        // Returns the stored hash unless a new session is requested or no hash exists yet.
        if (!isNewSession && !TextUtils.isEmpty(sessionHash)) {
            return sessionHash;
        }
        // The current time is part of the hashed text, so each new session gets a different hash
        // even with the same device and token. The new value is also passed to KMMCommunication.
        sessionHash = new Md5Hasher().md5Hex(getDeviceId() + sessionToken + AppUtils.currentTimeMillis());
        KMMCommunication.setSessionValue(sessionHash);
        return sessionHash;
    }

    public static String getHashedDeviceId() {
        // Includes the current time, so the result differs between calls.
        return new Md5Hasher().md5Hex(getDeviceId() + AppUtils.currentTimeMillis());
    }

    public static boolean isTestMode() {
        return testMode;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // With any non-exempt plan active, each call returns a new random string instead of a
        // stable id.
        if (isAnyPlanActive()) {
            return randomString(8);
        }
        Context context = getAppContext();

        // The platform's ANDROID_ID is read only on non-emulators whose policy allows it;
        // otherwise "anonymous" is returned.
        if (!AppUtils.isEmulator() && StreamLoader.getInstance().getPolicyConfig() != null
                && StreamLoader.getInstance().getPolicyConfig().isDeviceIdAllowed()) {

            if (context == null) {
                return "";
            }

            String deviceIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            return deviceIdentifier != null ? deviceIdentifier : "";
        }

        return "anonymous";
    }

    public static void postResult(StringBuilder result, StringCallback callback) {
        // result.toString() runs only when the posted task runs on the main thread, so changes
        // made to the builder before then are included.
        new Handler(Looper.getMainLooper()).post(() -> deliverResult(callback, result));
    }

    private static void deliverResult(StringCallback callback, StringBuilder result) {
        callback.deliver(result.toString());
    }

    public static void setSessionToken(String sessionToken) {
        AppUtils.sessionToken = sessionToken;
    }

    public static String getUserId() {
        return userId == null ? "" : userId;
    }

    public static void setUserId(String userId) {
        AppUtils.userId = userId;
    }

    public static void setLocale(String inputLocale) {
        locale = inputLocale;
    }

    public static String getPackageName() {
        // Looked up once and stored. A lookup failure stores "--", which is then returned on later
        // calls too.
        if (TextUtils.isEmpty(packageName)) {
            Context context = getAppContext();
            try {
                PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                packageName = packInfo.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                packageName = "--";
            }
        }
        return packageName;
    }

    public static void setTestMode(Boolean test) {
        testMode = test;
    }

    public static String getVersionName() {

        Context context = getAppContext();

        // Looked up only while nothing is stored and a context exists; without a context, the
        // stored value or "" is returned.
        if (context != null && TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String ver = packInfo.versionName;
                versionName = ver == null ? "" : ver;
            } catch (PackageManager.NameNotFoundException e) {
                // A lookup failure is rethrown unchecked rather than returned as empty.
                throw new RuntimeException("Could not get package name: " + e);
            }
        }
        return versionName != null ? versionName : "";
    }


    public static double getDiagonalInches() {
        // Computed once from the system metrics and stored. Unlike getScreenSizeInches, the result
        // is not rounded, e.g. 6.136 for 1080 x 2340 at 420 dpi.
        if (diagonalInches == 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            float x = dm.xdpi;
            float y = dm.ydpi;
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            float widthInches = widthPixels / x;
            float heightInches = heightPixels / y;
            diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        }
        return diagonalInches;
    }
}
