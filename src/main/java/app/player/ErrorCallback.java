/*
 * Callback that receives an object and the SAException from a failed operation.
 */
package app.player;

import in.slike.player.v3core.utils.SAException;

public interface ErrorCallback {
    void onFailure(Object obj, SAException e);
}
