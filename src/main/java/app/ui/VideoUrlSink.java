/*
 * A callback that receives one video URL string per call.
 */
package app.ui;

public interface VideoUrlSink {

    void accept(String url);
}
