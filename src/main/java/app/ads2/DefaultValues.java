package app.ads2;

import java.util.Objects;

public final class DefaultValues {
    /**
     * Returns value if it is non-null, otherwise defaultObj. If both are null, it throws
     * NullPointerException.
     */
    public static Object valueOrDefault(Object value, Object defaultObj) {
        if (value != null) {
            return value;
        } else if (defaultObj != null) {
            return defaultObj;
        } else {
            Objects.requireNonNull(defaultObj, "defaultObj"); // disallow default null
        }
        return value;
    }
}
