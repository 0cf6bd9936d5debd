package components;

import java.util.Set;

/**
 * What a component's factory reads its dependencies from.
 */
public interface DependencyContainer {
    <T> T get(Class<T> type);

    <T> Set<T> getSet(Class<T> type);
}
