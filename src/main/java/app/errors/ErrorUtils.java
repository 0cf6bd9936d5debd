/*
 * Returns the throwable that a ThrowableWrapper holds, by calling its getThrowable.
 */
package app.errors;

public final class ErrorUtils {
    public static Throwable unwrap(ThrowableWrapper wrapper) {
        return wrapper.getThrowable();
    }
}
