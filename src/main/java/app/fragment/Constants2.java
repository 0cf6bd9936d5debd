/*
 * Empty final class with no members.
 */
package app.fragment;

public final class Constants2 {
}
