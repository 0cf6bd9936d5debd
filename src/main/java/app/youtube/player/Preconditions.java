package app.youtube.player;

import android.text.TextUtils;

/**
 * Static convenience methods that help a method or constructor check whether it was invoked
 * correctly (whether its <i>preconditions</i> were met).
 */
public final class Preconditions {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference   an object reference
     * @param errorMessage   the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // String.valueOf turns a null errorMessage into the text "null", so building the exception
        // never throws a second NullPointerException.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            // Returning the argument lets callers check and assign in one expression.
            return reference;
        }
    }

    /**
     * Ensures that a String argument is neither null nor empty.
     *
     * @param s            String to check.
     * @param errorMessage The exception message to use if the check fails.
     * @return The non-null, non-empty String that was validated.
     * @throws IllegalArgumentException if {@code s} is null or empty.
     */
    public static String checkNonEmpty(String s, Object errorMessage) {
        // TextUtils.isEmpty is true for both null and "", so one test rejects both.
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        } else {
            return s;
        }
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Same check as the two-argument form, with a fixed message.
            throw new NullPointerException("null reference");
        } else {
            return reference;
        }
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance, but not
     * involving any parameters to the calling method.
     *
     * @param expression a boolean expression
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            // The exception carries no message, so the caller's stack trace is the only clue.
            throw new IllegalStateException();
        }
    }
}
