/*
 * Remembers which news ids were read, persisted by ExpiringKeyStore in read.mgr under the app's
 * private "manager" directory, and exposes marking through the NewsReadGateway interface. One
 * lazily built instance is shared, and markNewsAsRead, markAsRead and isRead delegate to the
 * inherited add and contains.
 */
package app.analytics3;

import storage.ExpiringKeyStore;

import android.content.Context;

import com.fentatro.dorlavia.gateway.NewsReadGateway;

import java.io.File;

public class ReadNewsCache extends ExpiringKeyStore implements NewsReadGateway {

    private static ReadNewsCache instance;

    private ReadNewsCache(Context ctx) {
        super(new File(ctx.getDir("manager", Context.MODE_PRIVATE), "read.mgr"), 7);
    }

    public static ReadNewsCache getInstance(Context ctx) {
        if (instance != null) {
            return instance;
        }
        synchronized (ReadNewsCache.class) {
            if (instance == null) {
                instance = new ReadNewsCache(ctx);
            }
        }
        return instance;
    }

    /**
     * Gateway callers and direct callers reach the same add, so both paths mark the same stored
     * id.
     */
    @Override
    public void markNewsAsRead(String id) {
        markAsRead(id);
    }

    public boolean isRead(String id) {
        return contains(id);
    }

    public void markAsRead(String id) {
        add(id);
    }
}
