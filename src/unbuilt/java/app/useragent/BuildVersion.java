package app.useragent;

import runtime.AppHolder;

public final class BuildVersion {

    /**
     * Returns the version text, or null when the class holding it is not available.
     */
    public static String getVersion() {
        // Catching NoClassDefFoundError covers runs without AppHolder on the classpath, so callers
        // must handle null.
        try {
            return AppHolder.version.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
