package app.player;

import android.app.PendingIntent;

import androidx.fragment.app.FragmentManager;

import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.PlayerState2;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PolicyConfig;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;

import video.recommend.RecommendVidData;

/**
 * Every method has a default, so implementers override only what they need. The value-returning
 * defaults give null, so callers must handle null.
 */
public interface PlayerEventListener {

    /*
    * Callback for starting any activity, fragment, service etc.
     */
  default PendingIntent onPendingIntent(MediaConfig mediaConfig){return null;}

  /*
  * Callback for getting a message for a string id.
   */
  default String getMsgForID(int id){return null;}

  /*
  *  Token details for security
   */
  default Pair<String, String > getAuthToken(MediaConfig idparams){return null;}

  /*
  * Error callback
   */
  default void onError(SAException ex){};

  /*
  * Video Size change callback.
   */
  default void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees,
                               float pixelWidthHeightRatio){}

  /*
  * Get policy details for player
   */
  default PolicyConfig onPolicyConfig(MediaConfig mediaConfig){return null;}

  /*
  * Get Ad details
   */
  default AdObject onAdFor(MediaConfig media, int posOnSecs, long timeInMS){return null;}

  /*
  * Callback for containers required.
   */
  default Pair<Integer, FragmentManager> onContainerRequired()
  {
    return null;
  }

  /*
  * Current player status along with additional player data
   */
  default void onStatus(int status, PlayerState2 playerData){}

  /**
   * The callbacks from here on do nothing unless overridden.
   */
  default void recommendData(ArrayList<RecommendVidData> data){}

  default void onPromptScreenShow(){}

  default void onVolumeChanged(float volume){}

  default void onMute(boolean muted){}

  default void onCues(Object obj){}

  default void onPlayerReady(boolean playerReady){}

  default void onAdStatus(AdInfo info){}

}
