package app.useragent;

import components.ComponentBuilder;
import components.Dependencies;
import components.DependencyContainer;

import android.content.Context;

public class UserAgentComponents {

    /**
     * Create a component for adding a {@link ProductInfo} with the specified name and version.
     */
    public static ComponentBuilder<?> forIdentity(String name, String version) {
        // The name and version are fixed when the component is built.
        return ComponentBuilder.singleton(ProductInfo.of(name, version), ProductInfo.class);
    }

    /**
     * The version is resolved from the container's Context when this set entry is built, so a
     * Context component is required.
     */
    public static ComponentBuilder<?> forContext(String name, ContextResolver<Context> version) {
        return ComponentBuilder.setBuilder(ProductInfo.class)
                .dependsOn(Dependencies.required(Context.class))
                .factory(container -> buildForContext(name, version, container))
                .build();
    }

    /**
     * The resolver receives whatever Context the container holds at build time.
     */
    private static ProductInfo buildForContext(String name, ContextResolver version, DependencyContainer container) {
        return ProductInfo.of(name, version.resolve(container.get(Context.class)));
    }

    public interface ContextResolver<T> {
        /**
         * A resolver for a particular context. Used to resolve a value from a context
         */
        String resolve(T context);
    }
}
