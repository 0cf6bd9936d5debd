package registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the callback of each pending sign-in call under its name ("AppleLoginCb", ...) until the
 * response handler takes it and removes it.
 */
public final class CallbackRegistry {

    private static final Map<String, Object> CALLBACKS = new HashMap<>();

    private CallbackRegistry() {
    }

    public static synchronized void put(String name, Object callback) {
        CALLBACKS.put(name, callback);
    }

    public static synchronized Object get(String name) {
        return CALLBACKS.get(name);
    }

    public static Object getCallback(String name) {
        return get(name);
    }

    public static synchronized void remove(String name) {
        CALLBACKS.remove(name);
    }

    public static void removeCallback(String name) {
        remove(name);
    }
}
