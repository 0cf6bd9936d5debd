/*
 * Static hook that MainApplication calls before creating a channel group; its body is empty.
 */
package app.core2;

public final class SdkGuard {

    public static void ensureSupported() {

    }
}
