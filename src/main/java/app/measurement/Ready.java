/*
 * Single-method callback interface, signalled through onReady with no arguments.
 */
package app.measurement;

public interface Ready {
  void onReady();
}
