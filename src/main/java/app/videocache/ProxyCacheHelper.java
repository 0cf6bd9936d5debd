/*
 * Keeps one lazily created HttpProxyCacheServer for video caching, capped at 5 cached files and 15
 * MB. Separate static helpers resolve a cache directory and delete a file tree. resolveCacheDir
 * tries the app's folder on mounted external storage, then the context cache directory, then a
 * fixed internal path. getIndividualCacheDirectory appends "video-cache" to that result.
 */
package app.videocache;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyCacheHelper {

    private static HttpProxyCacheServer proxy;
    private static int maxFilesCount = 5;
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes.
     */
    private static long maxCacheSize = 15 * 1024 * 1024;

    private static File resolveCacheDir(Context ctx, boolean preferExternal) {
        File dir = null;
        String state = "";
        try {
            // If reading the storage state throws a NullPointerException, state stays empty, so
            // the external branch is skipped.
            state = Environment.getExternalStorageState();
        } catch (NullPointerException ignored) {
        }

        if (preferExternal && Environment.MEDIA_MOUNTED.equals(state)) {
            dir = getExternalCacheDir(ctx);
        }
        // Reached when external storage was not preferred, not mounted, or its folder could not be
        // created.
        if (dir == null) {
            dir = ctx.getCacheDir();
        }
        if (dir == null) {
            String cacheDirPath = "/data/data/" + ctx.getPackageName() + "/cache/";
            Log.d("CC", "Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
            dir = new File(cacheDirPath);
        }
        return dir;
    }

    /**
     * Builds the path Android/data/<package>/cache under external storage and creates it if it is
     * missing. It returns null when creation fails, so the caller falls back to internal storage.
     */
    private static File getExternalCacheDir(Context context) {

        File extPath = Environment.getExternalStorageDirectory();
        File dataDir = new File(new File(extPath, "Android"), "data");
        File appDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appDir.exists()) {
            if (!appDir.mkdirs()) {
                Log.d("VideoCacheUtil", "Unable to create external cache directory");
                return null;
            }
        }
        return appDir;
    }

    private static HttpProxyCacheServer createProxy(Context context) {
        // The server is built from the application context because it is held in a static field
        // and outlives the component that first asks for it.
        return new HttpProxyCacheServer.Builder(context.getApplicationContext())
                .maxCacheFilesCount(maxFilesCount)
                .maxCacheSize(maxCacheSize)
                .build();
    }

    /**
     * Deletes children before the directory itself, since File.delete does not remove a non-empty
     * directory. A null child list is skipped and the delete is still attempted.
     */
    public static void deleteFile(File dir) {
        if (dir == null)
            return;
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        dir.delete();
    }

    public static File getIndividualCacheDirectory(Context context) {
        File cacheDir = resolveCacheDir(context, true);
        // Returns the path only. The "video-cache" directory is not created here.
        return new File(cacheDir, "video-cache");
    }

    public static void clear(Context context) {

    }

    /**
     * The first call creates the server. Later calls return that same instance whatever context
     * they pass.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        HttpProxyCacheServer proxy = ProxyCacheHelper.proxy;
        if (proxy == null) {
            proxy = (ProxyCacheHelper.proxy = ProxyCacheHelper.createProxy(context));
        }
        return proxy;

    }


}
