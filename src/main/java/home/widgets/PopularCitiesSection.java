/*
 * Pairs a head adapter that shows the publication name with a tail adapter that lists popular
 * cities, both built for one language in the constructor. updateCities passes the image provider
 * first and then the items to the tail, so rows bound after the update have images. Calling
 * setupAdapter again replaces the tail with a new, empty adapter.
 */
package home.widgets;

import app.city.PopularCityAdapter;
import app.city.PublicationNameAdapter;
import app.recycler2.HeadTailAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.ResourceIds;
import app.volley.VolleyRequestHelper;

import com.ixvevel.np.data.model.others.PopularCityItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.ArrayList;

public class PopularCitiesSection extends HeadTailAdapter {
    private PublicationsManager.PubLang language;
    public PopularCitiesSection(PublicationsManager.PubLang language) {
        this.language = language;

        setHeadAdapter(new PublicationNameAdapter(ResourceIds.r5,language.languageId));
        setupAdapter();
    }

    public void setupAdapter() {
        RequestRecyclerAdapter cityAdapter = new PopularCityAdapter<>(language.languageId);
        // The span count is passed to the tail adapter as given.
        cityAdapter.setSpanCount(1007);
        setTailAdapter(cityAdapter);
    }

    public void updateCities(VolleyRequestHelper imageProvider,ArrayList<PopularCityItem> cityItems) {
        ((PopularCityAdapter<PopularCityItem>) getTailAdapter()).setImageProvider(imageProvider);
        ((PopularCityAdapter<PopularCityItem>) getTailAdapter()).replaceItems(cityItems);
    }
}
