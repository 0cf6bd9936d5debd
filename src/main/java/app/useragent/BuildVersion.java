package app.useragent;

import kotlin.KotlinVersion;

public final class BuildVersion {

    /**
     * Returns the version text, or null when the class holding it is not available.
     */
    public static String getVersion() {
        // Catching NoClassDefFoundError covers runs without the Kotlin runtime on the classpath, so callers
        // must handle null.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
