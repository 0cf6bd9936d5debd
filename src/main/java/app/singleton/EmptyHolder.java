package app.singleton;

/**
 * Empty placeholder class.
 */
final class EmptyHolder {
}
