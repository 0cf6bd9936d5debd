package app.errors;

/**
 * Something that carries the throwable that caused it.
 */
public interface ThrowableWrapper {
    Throwable getThrowable();
}
