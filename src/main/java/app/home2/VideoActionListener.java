/*
 * Callback with a single no-argument action method.
 */
package app.home2;

public interface VideoActionListener {
    void onAction();
}
