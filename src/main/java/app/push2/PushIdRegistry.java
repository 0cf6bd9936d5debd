/*
 * Process-wide singleton holding a set of push ids; adds are synchronized, and a repeated id is
 * kept once.
 */
package app.push2;

import java.util.HashSet;
import java.util.Set;

public class PushIdRegistry {

    private static PushIdRegistry instance;
    private final Set<Integer> pushIds = new HashSet<>();

    private PushIdRegistry() {
    }

    public static PushIdRegistry getInstance() {
        if (instance == null) {
            synchronized (PushIdRegistry.class) {
                if (instance == null) {
                    instance = new PushIdRegistry();
                }
            }
        }
        return instance;
    }

    public synchronized void addPushId(int pushId) {
        pushIds.add(pushId);
    }

}
