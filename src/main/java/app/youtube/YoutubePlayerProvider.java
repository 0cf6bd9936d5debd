/*
 * Exposes a YouTubePlayerManager to code that needs the current player.
 */
package app.youtube;

import app.youtube2.YouTubePlayerManager;

public interface YoutubePlayerProvider {

    YouTubePlayerManager getPlayer();

}
