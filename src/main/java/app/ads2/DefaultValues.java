package app.ads2;

import java.util.Objects;

public final class DefaultValues {
    /**
     * Returns obj if it is non-null, otherwise defaultObj. If both are null, it throws
     * NullPointerException.
     */
    public static Object valueOrDefault(Object obj, Object defaultObj) {
        if (obj != null) {
            return obj;
        } else if (defaultObj != null) {
            return defaultObj;
        } else {
            Objects.requireNonNull(defaultObj, "defaultObj"); // disallow default null
        }
        return obj;
    }
}
