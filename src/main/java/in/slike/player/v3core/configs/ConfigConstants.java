/*
 * Declares a final class with no fields, methods or constructors.
 */
package in.slike.player.v3core.configs;

public final class ConfigConstants {
}
