package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Products registered after start-up, beside the fixed ones; read again on every user agent call.
 */
public final class ProductRegistry {
    private final Set<ProductInfo> products = new HashSet<>();

    private ProductRegistry() {
    }

    public static ProductRegistry create() {
        return new ProductRegistry();
    }

    /**
     * A copy, so later additions don't change a set already handed out.
     */
    public synchronized Set<ProductInfo> getProducts() {
        return Collections.unmodifiableSet(new HashSet<>(products));
    }
}
