package components;

import java.util.Objects;

/**
 * One dependency of a component: a single required value of a type, or the set of all values of
 * a type.
 */
public final class Dependencies {
    private final Class<?> type;
    private final boolean set;

    private Dependencies(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static Dependencies required(Class<?> type) {
        return new Dependencies(type, false);
    }

    public static Dependencies setOf(Class<?> type) {
        return new Dependencies(type, true);
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isSet() {
        return set;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependencies)) {
            return false;
        }
        Dependencies other = (Dependencies) o;
        return type == other.type && set == other.set;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, set);
    }
}
