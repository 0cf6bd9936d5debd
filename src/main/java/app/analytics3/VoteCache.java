/*
 * Records which msid values have been voted on, in an expiring key store backed by votes.mgr in
 * the private "manager" directory. The constructor is private, so the store is reached only
 * through a lazily created singleton.
 */
package app.analytics3;

import storage.ExpiringKeyStore;

import android.content.Context;

import java.io.File;

public class VoteCache extends ExpiringKeyStore{

    private static VoteCache instance;

    private VoteCache(Context context) {
        super(new File(context.getDir("manager", 0), "votes.mgr"),7);
    }

    /**
     * Only the first caller's context creates the store; contexts passed later are ignored.
     */
    public static VoteCache getInstance(Context context) {
        if(instance==null) {
            synchronized (VoteCache.class) {
                if (instance == null) {
                    instance = new VoteCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * hasVote and addVote map directly onto the store's contains and add.
     */
    public boolean hasVote(String msid) {
        return contains(msid);
    }

    public void addVote(String msid) {
        add(msid);
    }
}
