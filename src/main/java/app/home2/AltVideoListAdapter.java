/*
 * Reuses the video list adapter with the video player row layout passed as its footer layout, no
 * URL sink, and a separate layout for rows that have a YouTube id.
 */
package app.home2;

import app.resources2.ResourceIds;
import app.viewpool.ViewPool;

import com.ixvevel.np.shared.manager.PublicationsManager;

public class AltVideoListAdapter extends VideoListAdapter {



    public AltVideoListAdapter(String sectionName,PublicationsManager.PubLang pubLang,PageBinder videoCallback, ViewPool listener, VideoActionListener actionListener) {
        super(ResourceIds.videoPlayerItem, sectionName,pubLang, videoCallback, listener, actionListener,null);
    }

    @Override
    protected int getYoutubeLayout() {
        return ResourceIds.youtubeVideoItemAlt;
    }
}
