/*
 * Disk response cache named pubCache whose fallback stream reads copies bundled under the pubCache
 * asset folder. Its shared instance comes from the application's getRateManager accessor.
 */
package app.analytics3;

import android.content.Context;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import java.io.File;
import java.io.InputStream;

import app.logging2.RemoteLogger;

public class PublicCache extends DiskResponseCache {
    public PublicCache(Context context) {
        this(context,"pubCache");
        // The public constructor marks the cache ready at once; the protected constructor used for
        // other names does not.
        markAsReady();
    }

    public static PublicCache getInstance(Context context){
        return ((SharedApplication)AppComponentManager.getInstance(context)).getRateManager();
    }


    @Override
    protected File resolveCacheFile(String url) {
        // Uses the URL as the name of a private app directory; getDir creates that directory if it
        // is absent.
        return getContext().getDir(url, Context.MODE_PRIVATE);
    }


    // Reads the copy bundled in the app's assets
    @Override
    protected InputStream openFallbackStream(String url) {
        InputStream inputStream = null;
        try {
            // A missing asset or any other failure is logged, and null is returned.
            inputStream = getContext().getAssets().open("pubCache/"+url);
        }catch(Exception e){
            RemoteLogger.debug("pubCache",e.getMessage());
        }
        return inputStream;
    }

    protected PublicCache(Context context, String file) {
        super(context, file);
    }


}
