/*
 * Holds one name and version pair, made only through of, and prints it as name/version, so
 * of("App", "1.2") gives "App/1.2".
 */
package app.useragent;

/**
 * A product's name and version; equal by both, so a set holds each product once.
 */
public final class ProductInfo {
    private final String name;
    private final String version;

    private ProductInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static ProductInfo of(String name, String version) {
        return new ProductInfo(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductInfo)) return false;
        ProductInfo that = (ProductInfo) o;
        return name.equals(that.name) && version.equals(that.version);
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so the name's hash is spread before the version's
        // is mixed in; both fields feed it, as they do equals.
        return name.hashCode() * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
