/*
 * Remembers one playback position for one video URL in a process-wide singleton; saving for a new
 * URL replaces the previous pair. Lookups for any other URL, or an empty one, return 0.
 */
package app.analytics3;

import android.text.TextUtils;

import app.logging2.RemoteLogger;

public class VideoPositionManager {

    private static VideoPositionManager instance;

    private String url;
    private int position;

    public static VideoPositionManager getInstance(){

        if(instance == null){
            synchronized (VideoPositionManager.class){
                if(instance == null){
                   instance = new VideoPositionManager();
                }
            }


        }
        return instance;
    }

    /**
     * Only an exact, non-empty URL match returns the saved value; after savePosition("a", 42), "a"
     * gives 42 and "b" gives 0.
     */
    public static int getSavedPosition(String url){
        int pos = 0;
        if(!TextUtils.isEmpty(url) && url.equals(getInstance().url)){
            pos = getInstance().position;
            RemoteLogger.error("YoutubeVideoPositionRestoreManager"," get url " +url + " pos " + pos);

        }
        return pos;
    }

    public static void savePosition(String url,int pos){
        getInstance().url = url;
        getInstance().position = pos;
        RemoteLogger.error("YoutubeVideoPositionRestoreManager"," set url " +url + " pos " + pos);

    }
}
