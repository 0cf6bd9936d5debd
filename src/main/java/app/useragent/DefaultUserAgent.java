/*
 * Builds a user-agent string from products. The set injected by the component container is
 * formatted once, at construction, into a fixed prefix. Products held in this instance's
 * ProductRegistry are formatted again on every getUserAgent call and appended after that prefix.
 * The component from userAgentComponent depends on the ProductInfo set and creates a fresh
 * registry for each instance.
 */
package app.useragent;

import components.ComponentBuilder;
import components.Dependencies;
import components.DependencyContainer;

import java.util.Iterator;
import java.util.Set;

public class DefaultUserAgent implements UserAgent {
    private final String userAgentPrefix;
    private final ProductRegistry productRegistry;

    DefaultUserAgent(Set<ProductInfo> initialProductSet, ProductRegistry productRegistry) {
        this.userAgentPrefix = formatProducts(initialProductSet);
        this.productRegistry = productRegistry;
    }

    public static ComponentBuilder<UserAgent> userAgentComponent() {
        return ComponentBuilder.builder(UserAgent.class)
                .dependsOn(Dependencies.setOf(ProductInfo.class))
                .factory(container -> createUserAgent(container))
                .build();
    }

    private static UserAgent createUserAgent(DependencyContainer container) {
        Set<ProductInfo> initialProductSet = container.getSet(ProductInfo.class);
        ProductRegistry productRegistry = ProductRegistry.create();
        return new DefaultUserAgent(initialProductSet, productRegistry);
    }

    /**
     * Joins entries as name/version separated by single spaces, in the set's iteration order; e.g.
     * products a 1 and b 2 give "a/1 b/2", and an empty set gives an empty string.
     */
    private static String formatProducts(Set<ProductInfo> products) {
        StringBuilder sb = new StringBuilder();
        Iterator<ProductInfo> iter = products.iterator();
        while (iter.hasNext()) {
            ProductInfo product = iter.next();
            sb.append(product.getName());
            sb.append('/');
            sb.append(product.getVersion());
            if (iter.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Returns the initial products, followed by the registry's products if there are any.
     */
    @Override
    public String getUserAgent() {
        String userAgent;
        if (productRegistry.getProducts().isEmpty()) {
            userAgent = userAgentPrefix;
        } else {
            // With an empty initial set the result starts with a space, e.g. a registry holding c
            // 3 gives " c/3".
            userAgent = userAgentPrefix + " " + formatProducts(productRegistry.getProducts());
        }
        return userAgent;
    }
}
