/*
 * Describes one component for a dependency container: the type it provides, the dependencies its
 * factory reads, the factory, and whether it is one entry among several that together make the set
 * of its type. Callers start from builder or setBuilder, add dependencies and a factory on the
 * Builder, then call build. build fails when no factory was given. create only runs the stored
 * factory against the container it is handed.
 */
package components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A component: the type that it provides, the dependencies that it reads from the container and
 * the factory that makes it. A set entry is one of many values that together make the set of its
 * type.
 */
public final class ComponentBuilder<T> {
    private final Class<T> type;
    private final Set<Dependencies> dependencies;
    private final Factory<T> factory;
    private final boolean setEntry;

    private ComponentBuilder(Class<T> type, Set<Dependencies> dependencies, Factory<T> factory, boolean setEntry) {
        this.type = type;
        // unmodifiableSet gives a read-only view of the Builder's set, so callers of
        // getDependencies can't add to or remove from it.
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
        this.setEntry = setEntry;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> setBuilder(Class<T> type) {
        return new Builder<>(type, true);
    }

    /** A set entry that always gives the same value. */
    public static <T> ComponentBuilder<T> singleton(T value, Class<T> type) {
        // The factory ignores the container and returns the captured value on every create; the
        // entry has no dependencies.
        return setBuilder(type).factory(container -> value).build();
    }

    public Class<T> getType() {
        return type;
    }

    public Set<Dependencies> getDependencies() {
        return dependencies;
    }

    public boolean isSetEntry() {
        return setEntry;
    }

    public T create(DependencyContainer container) {
        return factory.create(container);
    }

    public interface Factory<T> {
        T create(DependencyContainer container);
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private final boolean setEntry;
        /**
         * LinkedHashSet keeps dependencies in the order added and drops a repeat, since
         * Dependencies are equal by type and kind.
         */
        private final Set<Dependencies> dependencies = new LinkedHashSet<>();
        private Factory<T> factory;

        private Builder(Class<T> type, boolean setEntry) {
            this.type = type;
            this.setEntry = setEntry;
        }

        public Builder<T> dependsOn(Dependencies dependency) {
            // Classes are compared by identity, so both required(Foo.class) and setOf(Foo.class)
            // are refused on a Foo builder, while a subtype or supertype of Foo is accepted.
            if (dependency.getType() == type) {
                throw new IllegalArgumentException("A component can't depend on itself: " + type);
            }
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public ComponentBuilder<T> build() {
            if (factory == null) {
                throw new IllegalStateException("No factory for " + type);
            }
            return new ComponentBuilder<>(type, dependencies, factory, setEntry);
        }
    }
}
