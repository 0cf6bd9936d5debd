/*
 * Final holder class with no members.
 */
package app.player;

public final class PlayerConstants {
}
