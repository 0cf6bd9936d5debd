/*
 * A single global switch held in a mutable static field.
 */
package app.notifications2;

public class NotificationFlags {
  public static boolean enabled;
}
