/*
 * Contract for handling a MeasurementRequest, together with a Uri reported by the handler.
 */
package app.measurement;

import android.net.Uri;

public interface RequestHandler {
  Uri getUri();
  void handleRequest(MeasurementRequest request);
}
