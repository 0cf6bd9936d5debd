/*
 * Remembers a single URL and playback position in a process-wide singleton, so only the most
 * recently saved URL can be resumed.
 */
package app.analytics3;

import android.text.TextUtils;

import app.logging2.RemoteLogger;

public class PlaybackPositionCache {

    private static PlaybackPositionCache instance;

    public static PlaybackPositionCache getInstance() {
        if(instance==null){
            synchronized (PlaybackPositionCache.class){
                if(instance==null){
                    instance = new PlaybackPositionCache();
                }
            }
        }
        return instance;
    }
    private String url;
    private int position;

    /**
     * Returns the position only for the exact URL last saved, then resets it to 0; for example,
     * savePosition("u", 5000) followed by two reads of "u" gives 5000 and then 0.
     */
    public static int getSavedPosition(String url){
       if(TextUtils.isEmpty(url)) return 0;
       if(url.equals(getInstance().url)){
           int pos = getInstance().position;
           // The URL is kept after the reset, so later reads of the same URL return 0 until it is
           // saved again.
           getInstance().position = 0;
           RemoteLogger.debug("PositionManager"," get url "+url+" pos "+pos);
           return pos;
       }
       return 0;
    }

    /**
     * Overwrites any earlier URL and position without checking either value.
     */
    public static void savePosition(String url, int position){
       PlaybackPositionCache instance= getInstance();
       instance.url = url;
       instance.position = position;
        RemoteLogger.debug("PositionManager"," set url "+url+" pos "+position);
    }

}
