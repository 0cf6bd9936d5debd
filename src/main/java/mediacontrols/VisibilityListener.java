/*
 * Callback told whether the controls became visible (true) or hidden (false).
 */
package mediacontrols;

public interface VisibilityListener {
  void onControlsVisibilityChange(boolean visible);
}
