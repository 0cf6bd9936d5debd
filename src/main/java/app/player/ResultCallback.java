/*
 * Reports an operation's outcome with an action code, a value and an exception; ad events have a
 * default no-op.
 */
package app.player;

import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.utils.SAException;

public interface ResultCallback {

  void onComplete(boolean success, int action, Object val, SAException exception);

  default void onEvent(AdInfo info) {
  }

}
