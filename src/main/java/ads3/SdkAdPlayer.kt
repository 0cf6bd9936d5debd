package ads3

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * The ad player as the IMA SDK sees it: each call goes to the app's player, which plays the ad
 * media and reports its progress.
 */
class SdkAdPlayer(player: VideoAdPlayer) : VideoAdPlayer by player
