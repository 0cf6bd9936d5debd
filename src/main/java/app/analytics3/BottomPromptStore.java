/*
 * Keeps a set of prompt keys persisted by ExpiringKeyStore in bottomPromptContent.mgr under the
 * app's private "manager" directory. One process-wide instance is built lazily with double-checked
 * locking, and isRecorded and recordPrompt map straight onto the inherited contains and add.
 */
package app.analytics3;

import storage.ExpiringKeyStore;

import android.content.Context;

import java.io.File;

public class BottomPromptStore extends ExpiringKeyStore {
    private static volatile BottomPromptStore instance;

    private BottomPromptStore(Context ctx) {
        super(new File(ctx.getDir("manager", Context.MODE_PRIVATE), "bottomPromptContent.mgr"), 7);
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance; only the first
     * caller's Context decides where the file lives.
     */
    public static BottomPromptStore getInstance(Context ctx) {
        if (instance != null) {
            return instance;
        }
        synchronized (BottomPromptStore.class) {
            if (instance == null) {
                instance = new BottomPromptStore(ctx);
            }
        }
        return instance;
    }

    public boolean isRecorded(String key) {
        return contains(key);
    }

    public void recordPrompt(String key) {
        add(key);
    }
}
