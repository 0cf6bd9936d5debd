/*
 * Declares one callback that receives an integer progress value.
 */
package app.video.detail;

public interface ProgressListener {
  void onProgressChanged(int progress);
}
