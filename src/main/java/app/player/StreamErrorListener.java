/*
 * Optional listener for stream errors; the default implementation ignores them.
 */
package app.player;

import in.slike.player.v3core.Stream;
import in.slike.player.v3core.utils.SAException;

public interface StreamErrorListener {

  default void onStreamError(Stream stream, SAException ex) {

  }
}
