/*
 * Handles the live status check that CorePlayer.onStreamLoaded starts for streams with a live
 * domain: status 0 dispatches state 51 and -1 dispatches 48. Other results change nothing, and it
 * never pauses.
 */
package app.dai;

import app.player.ErrorCallback;

import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.utils.SAException;

class LiveStatusListener implements ErrorCallback {
    final CorePlayer corePlayer;

    LiveStatusListener(CorePlayer corePlayer){
        this.corePlayer = corePlayer;
    }

    @Override
    public void onFailure(Object o, SAException e) {
        if (o != null && o instanceof LiveStatusMDO) {
            LiveStatusMDO m = (LiveStatusMDO) o;
            if (m.getStatus() == 0)
                corePlayer.addFragmentSlotState(51);
            if (m.getStatus() == -1)
                corePlayer.addFragmentSlotState(48);
        }
    }
}
