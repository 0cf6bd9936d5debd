/*
 * Holds back a simulive load until the stream reports its live status, keeping the load arguments
 * that CorePlayer.onStreamLoaded passed in; only status 1 starts loading.
 */
package app.dai;

import app.player.ErrorCallback;
import app.player.PlayerEventListener;

import ui.fragment.FragmentSlot;

import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.livehandling.LiveStatusMDO;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

class LiveStatusRetryListener implements ErrorCallback {

    final CorePlayer corePlayer;
    final MediaConfig[] configs;
    final FragmentSlot slot;
    /**
     * Raw Pair of config index and position, passed on unchanged to loadConfigs.
     */
    final Pair pair;
    final PlayerEventListener listener;
    final Stream stream;

    LiveStatusRetryListener(CorePlayer corePlayer,
                            MediaConfig[] configs,
                            FragmentSlot slot,
                            Pair pair,
                            PlayerEventListener listener,
                            Stream stream){
        this.corePlayer = corePlayer;
        this.configs = configs;
        this.slot = slot;
        this.pair = pair;
        this.listener = listener;
        this.stream = stream;
    }

    /**
     * Statuses -1 and 0 dispatch 48 or 51 and pause without loading. Status 1 takes autoPlay from
     * the playback gate, runs loadConfigs with the saved arguments, starts the server-time check
     * through watchLiveStatus and resumes. Other results are ignored.
     */
    @Override
    public void onFailure(Object o, SAException e) {
        if (o != null && o instanceof LiveStatusMDO) {
            LiveStatusMDO m = (LiveStatusMDO) o;
            if (m.getStatus() == -1) {
                corePlayer.addFragmentSlotState(48);
                corePlayer.pause();
            } else if (m.getStatus() == 0) {
                corePlayer.addFragmentSlotState(51);
                corePlayer.pause();
            } else if (m.getStatus() == 1) {
                CorePlayer.setAutoPlay(corePlayer, CorePlayer.getPlaybackGate(corePlayer).isEnabled());
                CorePlayer.startLoadConfigs(corePlayer, configs, slot, pair, listener);
                corePlayer.watchLiveStatus(stream);
                corePlayer.resume();
            }
        }
    }
}
