package app.singleton;

import java.io.Closeable;

/**
 * Closeable with a single shared instance.
 */
public final class SharedResource implements Closeable {

    /**
     * Created once when the class loads; every getInstance call returns this same object.
     */
    private static final SharedResource INSTANCE = new SharedResource(false, null);

    /**
     * Both arguments are discarded, so all callers share one stateless instance.
     */
    private SharedResource(boolean isEnabled, LanguageWatcher ignored) {
    }

    /**
     * Returns the shared instance; the arguments are ignored.
     *
     * @param enabled ignored
     * @param session ignored (can be null)
     * @return the shared instance
     */
    public static SharedResource getInstance(boolean enabled, SessionManager session) {
        return INSTANCE;
    }

    /**
     * Does nothing.
     */
    @Override
    public final void close() {
    }
}
