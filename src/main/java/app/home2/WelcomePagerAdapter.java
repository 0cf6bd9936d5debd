/*
 * Supplies the welcome tutorial pages, one per model in the list. Each page is built fresh by a
 * new WelcomePageView when createPage is called.
 */
package app.home2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.resources2.ResourceIds;
import app.ui.article.BasePagerAdapter;

import com.ixvevel.np.data.model.master.WelcomePaginatedModel;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

public class WelcomePagerAdapter extends BasePagerAdapter{

    private PublicationsManager.PubLang pubLang;
    /**
     * Must not be null, since getCount and createPage read it directly.
     */
    private ArrayList<WelcomePaginatedModel> items;



    public WelcomePagerAdapter(PublicationsManager.PubLang pubLang, ArrayList<WelcomePaginatedModel> items) {
        this.pubLang= pubLang;
        this.items = items;
    }

    @Override
    public View createPage(int position, ViewPager parent) {
        // The position indexes straight into the list, so it must be below getCount.
        return new WelcomePageView(parent.getContext(),pubLang,items.get(position)).createView(ResourceIds.welcomePage,parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
