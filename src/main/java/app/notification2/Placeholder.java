/*
 * Declares an empty final class with no fields or methods.
 */
package app.notification2;

public final class Placeholder {
}
