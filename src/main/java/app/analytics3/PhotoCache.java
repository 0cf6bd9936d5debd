/*
 * Keeps a set of photo ids in an expiring key store backed by photo.mgr in the app's private
 * "manager" directory, shared through a lazily created singleton.
 */
package app.analytics3;

import storage.ExpiringKeyStore;

import android.content.Context;

import java.io.File;

public class PhotoCache extends ExpiringKeyStore{
    private static PhotoCache instance;


    public PhotoCache(Context context) {
        super(new File(context.getDir("manager", 0), "photo.mgr"), 7);
    }

    /**
     * Only the first caller's context builds the store; contexts passed later are ignored.
     */
    public static PhotoCache getInstance(Context context){
        if(instance==null){
            synchronized (PhotoCache.class){
                if(instance==null){
                    instance = new PhotoCache(context);
                }
            }
        }
        return instance;
    }


    /**
     * Delegates directly to the store's add.
     */
    public void addPhoto(String photoId) {
        add(photoId);
    }
}
