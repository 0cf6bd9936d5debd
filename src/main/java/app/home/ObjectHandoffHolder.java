package app.home;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands objects that don't fit in a Bundle from one screen to the next: store returns an id
 * that travels in the arguments ("floatingArgsIdentifier"), and the next screen reads the object
 * back by it. Ids start at 1, so the default 0 of an absent argument finds nothing.
 */
public class ObjectHandoffHolder {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final Map<Integer, Object> objects = new ConcurrentHashMap<>();

    private ObjectHandoffHolder() {
    }

    public static int store(Object object) {
        if (object == null) {
            return 0;
        }
        int id = nextId.getAndIncrement();
        objects.put(id, object);
        return id;
    }

    /**
     * The object stored under id, or null. It stays held, so a screen that is created again
     * reads it back the same way.
     */
    public static Object retrieve(int id) {
        return objects.get(id);
    }

    public static Object get(int id) {
        return retrieve(id);
    }
}
