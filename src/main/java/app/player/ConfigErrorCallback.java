/*
 * Callback that receives a player Config together with the SAException raised for it.
 */
package app.player;

import in.slike.player.v3core.Config;
import in.slike.player.v3core.utils.SAException;

public interface ConfigErrorCallback {
    void onConfigError(Config config, SAException exception);
}
