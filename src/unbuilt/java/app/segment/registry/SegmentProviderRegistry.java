/*
 * Static holder whose volatile provider starts as a DefaultSegmentProvider built with null, and
 * getProvider returns it.
 */
package app.segment.registry;

public final class SegmentProviderRegistry {
    private static final SegmentProvider DEFAULT_PROVIDER = new DefaultSegmentProvider(null);
    private static volatile SegmentProvider provider = DEFAULT_PROVIDER;

    public static SegmentProvider getProvider() {
        return provider;
    }
}
