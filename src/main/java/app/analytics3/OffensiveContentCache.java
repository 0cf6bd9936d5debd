/*
 * Remembers content ids marked offensive, persisted by ExpiringKeyStore in offensive.mgr under the
 * app's private "manager" directory. One instance is built lazily with a locked second check, and
 * markOffensive and isOffensive map onto the inherited add and contains.
 */
package app.analytics3;

import storage.ExpiringKeyStore;

import android.content.Context;

import java.io.File;

public class OffensiveContentCache extends ExpiringKeyStore {
    private static OffensiveContentCache instance;

    private OffensiveContentCache(Context ctx) {
        super(new File(ctx.getDir("manager", Context.MODE_PRIVATE), "offensive.mgr"), 7);
    }

    /**
     * Only the first caller's Context decides where the file lives.
     */
    public static OffensiveContentCache getInstance(Context ctx) {
        if (instance != null) {
            return instance;
        }
        synchronized (OffensiveContentCache.class) {
            if (instance == null) {
                instance = new OffensiveContentCache(ctx);
            }
        }
        return instance;
    }

    public boolean isOffensive(String id) {
        return contains(id);
    }

    public void markOffensive(String id) {
        add(id);
    }
}
