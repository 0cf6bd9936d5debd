/*
 * Adapter over DetailParams items that holds the feed URLs, the publication and a selected
 * position for subclasses, and fetches the read-news cache on the first ensureManager call.
 */
package app.bookmark;

import android.content.Context;

import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.ReadNewsCache;
import app.recycler2.ItemListAdapter;

public class BaseArticlePagerFragment extends ItemListAdapter<DetailParams> {


    private ReadNewsCache manager;
    /**
     * A value of -1 means no position has been set yet.
     */
    protected int position = -1;
    protected URLS urls;
    protected PublicationsManager.PubLang pubLang;

    public BaseArticlePagerFragment(int i) {
        super(i);
    }


    protected void ensureManager(Context activity) {
        if (manager == null) {
            manager = ReadNewsCache.getInstance(activity);
        }

    }


    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public void setPubLang(PublicationsManager.PubLang pubLang) {
        this.pubLang = pubLang;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
