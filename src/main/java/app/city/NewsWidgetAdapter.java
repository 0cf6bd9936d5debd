/*
 * Builds a section with a title header and a tail area whose content switches between a loading
 * placeholder and news content. The tail is one composite adapter created in the constructor and
 * reused: clearNews puts a fresh shimmer placeholder in it, and showNewsItems replaces that with a
 * weather widget adapter followed by the section's list adapter when there are items. fetchNews
 * only forwards its settings to that list adapter, which is created once in the constructor with
 * the given publication language and view pool.
 */
package app.city;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ads2.AdManager;
import app.recycler2.CompositeAdapter;
import app.recycler2.HeadTailAdapter;
import app.viewpool.ViewPool;
import home.widgets.WeatherWidgetAdapter;

import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;

public class NewsWidgetAdapter extends HeadTailAdapter {
    private ShimmerItem progressAdapter;
    private CompositeAdapter adapterManager;
    private LanguageListAdapter newsSectionAdapter;
    private WeatherWidgetAdapter newsAdapter;

    public NewsWidgetAdapter(ViewPool viewPool, PublicationsManager.PubLang pubLang, String title, int pubId) {
        super();
        setAlwaysShowTail(true);
        newsSectionAdapter = new LanguageListAdapter(pubLang, viewPool);
        // The header starts with an empty subtitle; setSectionTitle fills it later.
        setHeadAdapter(new TitleSubtitleItem(title, "", pubId));
        setTailAdapter(ensureAdapter());

    }

    /**
     * Creates the composite and its shimmer placeholder only once; the constructor calls this, so
     * clearNews and showNewsItems use adapterManager without a null check.
     */
    private CompositeAdapter ensureAdapter() {
        if (adapterManager == null) {
            adapterManager = new CompositeAdapter();
            progressAdapter = new ShimmerItem();
            adapterManager.appendAdapter(progressAdapter);
        }
        return adapterManager;
    }

    private void updateHeader(String title) {
        // A null or empty title keeps the header's current title.
        if (!TextUtils.isEmpty(title)) {
            // set header title
            TitleSubtitleItem headerItem = (TitleSubtitleItem) getHeadAdapter();
            if (headerItem != null)
                headerItem.setTitle(title);

        }
    }

    public void setSectionTitle(String title) {
        TitleSubtitleItem headerItem = (TitleSubtitleItem) getHeadAdapter();
        // Unlike updateHeader, an empty subtitle is written as given.
        if (headerItem != null)
            headerItem.setSubtitle(title);
    }

    public void clearNews() {
        adapterManager.clearAdapters();
        // The composite was just emptied, so a new placeholder is added and a full refresh shows
        // it.
        progressAdapter = new ShimmerItem();
        adapterManager.appendAdapter(progressAdapter);
        notifyDataSetChanged();

    }

    public void showNewsItems(Context context, String colorCode, List<DorlaViaNewsListItem> favItems,List<WidgetUrlItem> widgetUrl, int pubId, String webTitle, int langId) {
        // The tail is cleared first, so with a null or empty favItems list it ends up holding
        // nothing, not even the placeholder.
        adapterManager.clearAdapters();
        updateHeader(webTitle);

        if (favItems != null && favItems.size() > 0) {

            progressAdapter.setVisible(false);
            newsAdapter = new WeatherWidgetAdapter(context, colorCode);
            newsAdapter.setWidgetUrls(widgetUrl);
            adapterManager.appendAdapter(newsAdapter);

            // The same list adapter instance is reused across calls and refilled with the new
            // items.
            newsSectionAdapter.setLanguageId(langId);
            newsSectionAdapter.replaceItems(favItems);
            newsSectionAdapter.setPublicationId(pubId);
            adapterManager.appendAdapter(newsSectionAdapter);
        }

    }

    public void fetchNews(FragmentActivity activity, AdManager adManager, String sectionTitle, String sectionID, String preferenceType, List<WidgetUrlItem> widgetUrlItem, URLS urls, int sectionPos,  int publicationId, FragmentManager fragmentManager, boolean showAdAfterStory, String reviewID) {
        if (newsSectionAdapter != null) {
            newsSectionAdapter.configure(activity, adManager, sectionTitle, sectionID, preferenceType, widgetUrlItem, urls, sectionPos, publicationId, fragmentManager, showAdAfterStory, reviewID);
        }
    }

}
