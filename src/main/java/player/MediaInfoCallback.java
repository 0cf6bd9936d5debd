package player;

import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.SAException;

/**
 * Receives the media config filled in from a media-info answer, or the error that ended the load.
 */
public interface MediaInfoCallback {

    void onMediaInfo(MediaConfig config, SAException exp);
}
